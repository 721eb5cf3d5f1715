package com.fendetra.patientapp.core.dependencies.android

/**
 * Holds no state; the app graph only takes an instance of it.
 */
class AnimationValuesModule
