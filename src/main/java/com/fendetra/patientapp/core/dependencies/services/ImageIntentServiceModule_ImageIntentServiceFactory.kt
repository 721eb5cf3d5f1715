/*
 * Supplies an ImageIntentService built with the client log service, creating a new one on every
 * get() call.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.ImageIntentService
import dagger.internal.Factory
import javax.inject.Provider

class ImageIntentServiceModule_ImageIntentServiceFactory(
  @JvmField val module: ImageIntentServiceModule,
  @JvmField val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<ImageIntentService> {
  /**
   * The log service is resolved from its provider on each call, so each ImageIntentService gets
   * whatever instance that provider returns at that time.
   */
  override fun `get`(): ImageIntentService = ImageIntentService(clientLogServiceProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: ImageIntentServiceModule,
      clientLogServiceProvider: Provider<ClientLogService>
    ): ImageIntentServiceModule_ImageIntentServiceFactory = ImageIntentServiceModule_ImageIntentServiceFactory(module, clientLogServiceProvider)
  }
}
