/*
 * Dagger factory for LogCatLogger that resolves LoggingConfig from its provider and passes it to
 * the module's provides method, which constructs the logger.
 */
package com.fendetra.patientapp.core.android

import com.fendetra.patientapp.core.config.LoggingConfig
import dagger.internal.Factory
import javax.inject.Provider

class ConfigBasedLogCatLoggerModule_ConfigBasedLoggerFactory(
  private val module: ConfigBasedLogCatLoggerModule,
  private val loggingConfigProvider: Provider<LoggingConfig>,
) : Factory<LogCatLogger> {
  /**
   * Every get call resolves the provider again and makes the module build a new logger, so no
   * instance is cached here.
   */
  override fun get() =
      module.configBasedLogger(loggingConfigProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: ConfigBasedLogCatLoggerModule,
      loggingConfigProvider: Provider<LoggingConfig>
    ): ConfigBasedLogCatLoggerModule_ConfigBasedLoggerFactory = ConfigBasedLogCatLoggerModule_ConfigBasedLoggerFactory(module, loggingConfigProvider)
  }
}
