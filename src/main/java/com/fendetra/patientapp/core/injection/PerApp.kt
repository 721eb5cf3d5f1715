package com.fendetra.patientapp.core.injection

import javax.inject.Scope

/**
 * One instance for the whole app graph.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApp
