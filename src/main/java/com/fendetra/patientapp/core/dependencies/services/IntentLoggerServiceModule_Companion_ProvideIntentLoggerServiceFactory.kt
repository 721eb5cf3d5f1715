/*
 * Provides an IntentLoggerService built from the client log service, making a new one per get()
 * call.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.impl.IntentLoggerService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Unlike the other factories here, neither the constructor nor create() takes a module instance,
 * so the log service provider is its only input.
 */
class IntentLoggerServiceModule_Companion_ProvideIntentLoggerServiceFactory(
  @JvmField val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<IntentLoggerService> {
  override fun `get`(): IntentLoggerService =
      IntentLoggerService(clientLogServiceProvider.get())

  companion object {
    @JvmStatic
    fun create(
      clientLogServiceProvider: Provider<ClientLogService>
    ): IntentLoggerServiceModule_Companion_ProvideIntentLoggerServiceFactory = IntentLoggerServiceModule_Companion_ProvideIntentLoggerServiceFactory(clientLogServiceProvider)
  }
}
