package com.fendetra.patientapp.core.config

import com.fendetra.patientapp.core.BuildConfig

/**
 * Logs in every build but a release build.
 */
object BuildBasedLoggingConfig : LoggingConfig {
    override val enableLogging: Boolean
        get() = BuildConfig.BUILD_TYPE != "release"
}
