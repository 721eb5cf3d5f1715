package com.fendetra.patientapp.core.dependencies.infrastructure

import javax.inject.Qualifier

/**
 * Marks the Scheduler meant for blocking io work.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Io
