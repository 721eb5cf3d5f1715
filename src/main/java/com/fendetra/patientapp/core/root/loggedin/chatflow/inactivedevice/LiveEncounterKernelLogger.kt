package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import javax.inject.Qualifier

/**
 * Marks the logger (and its tag) of the live-encounter screens, such as the inactive-device screen.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LiveEncounterKernelLogger
