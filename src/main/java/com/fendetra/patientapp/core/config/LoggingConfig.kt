package com.fendetra.patientapp.core.config

/**
 * Whether the app writes logcat and HTTP body logs.
 */
interface LoggingConfig {
    val enableLogging: Boolean
}
