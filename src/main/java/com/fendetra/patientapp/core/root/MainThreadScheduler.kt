package com.fendetra.patientapp.core.root

import javax.inject.Qualifier

/**
 * Marks the Android main-thread scheduler.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainThreadScheduler
