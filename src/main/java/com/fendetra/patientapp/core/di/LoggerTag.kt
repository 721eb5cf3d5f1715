package com.fendetra.patientapp.core.di

import javax.inject.Qualifier

/**
 * Marks the String a RIB scope tags its log entries with.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LoggerTag
