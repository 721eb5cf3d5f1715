/*
 * Builds a PermissionsServiceImpl on each get() call from the MainActivity given by its provider
 * and a logger made by the client log service. Requesting this service therefore needs a
 * MainActivity binding in the graph. The create method only wraps the module and providers.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.impl.PermissionsServiceImpl

import dagger.internal.Factory

import javax.inject.Provider

public class PermissionsServiceModule_ProvidePermissionsServiceFactory(
  @JvmField val module: PermissionsServiceModule,
  @JvmField val activityProvider: Provider<MainActivity>,
  @JvmField val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<PermissionsService> {
  public override fun get(): PermissionsService {
    val activity = activityProvider.get()
    val clientLogService = clientLogServiceProvider.get()
    // The logger is named after PermissionsServiceModule, not PermissionsServiceImpl, so its
    // entries carry the module's class name.
    return PermissionsServiceImpl(activity,
        clientLogService.logger(PermissionsServiceModule::class.java.name))
  }

  companion object {
    @JvmStatic
    fun create(
      module: PermissionsServiceModule,
      activityProvider: Provider<MainActivity>,
      clientLogServiceProvider: Provider<ClientLogService>
    ): PermissionsServiceModule_ProvidePermissionsServiceFactory = PermissionsServiceModule_ProvidePermissionsServiceFactory(module, activityProvider, clientLogServiceProvider)
  }
}
