/*
 * Reports the build flavor as the app variant.
 */
package com.fendetra.patientapp.core.config

import com.fendetra.patientapp.core.BuildConfig

object BuildBasedLoggingMetadataConfig : LoggingMetadataConfig {
    override val variant: String
        get() = BuildConfig.FLAVOR
}
