/*
 * Dagger module that provides LogCatLogger as a ConfigBasedLogCatLogger built from the injected
 * LoggingConfig.
 */
package com.fendetra.patientapp.core.android

import com.fendetra.patientapp.core.config.LoggingConfig
import dagger.Module
import dagger.Provides

@Module class ConfigBasedLogCatLoggerModule {

  @Provides fun configBasedLogger(loggingConfig: LoggingConfig): LogCatLogger =
      ConfigBasedLogCatLogger(loggingConfig)

}
