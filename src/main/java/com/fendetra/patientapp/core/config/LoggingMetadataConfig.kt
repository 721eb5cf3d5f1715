package com.fendetra.patientapp.core.config

/**
 * What the logs and metrics say about the app that sends them.
 */
interface LoggingMetadataConfig {
    /** The app variant: "standard" for the app, another name for the SDK. */
    val variant: String
}
