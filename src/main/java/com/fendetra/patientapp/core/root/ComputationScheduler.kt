package com.fendetra.patientapp.core.root

import javax.inject.Qualifier

/**
 * Marks the computation scheduler (timers such as the error banner's auto-hide).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ComputationScheduler
