package com.fendetra.patientapp.core.root

import javax.inject.Qualifier

/**
 * Marks the I/O scheduler (disk work such as clearing the cache).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScheduler
