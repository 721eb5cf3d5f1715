/*
 * Dagger factory that takes a tag from its provider on each get and asks the SDK component's
 * client log service for a logger with that tag. The component must therefore be available when
 * get is called.
 */
package com.fendetra.patientapp.core

import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.Logger
import dagger.internal.Factory
import javax.inject.Provider

class AppModule_Companion_LoggerFactory(
  private val loggerTagProvider: Provider<String>
) : Factory<Logger> {
  override fun get(): Logger = logger(loggerTagProvider.get())

  companion object {
    @JvmStatic
    fun logger(loggerTag: String): Logger =
        SDK98point6Internal.component.clientLogService().logger(loggerTag)
  }
}
