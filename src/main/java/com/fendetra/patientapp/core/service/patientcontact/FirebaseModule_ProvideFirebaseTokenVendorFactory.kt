/*
 * Dagger factory for FirebaseModule.provideFirebaseTokenVendor. Each get() first takes a Context
 * and a ClientLogService from their providers, in that order. It then hands both to the module,
 * which builds the vendor and its tagged logger. create() is just the constructor made static for
 * generated code.
 */
package com.fendetra.patientapp.core.service.patientcontact

import android.content.Context
import com.fendetra.patientapp.core.service.ClientLogService
import dagger.internal.Factory
import javax.inject.Provider

class FirebaseModule_ProvideFirebaseTokenVendorFactory(val module: FirebaseModule, val contextProvider: Provider<Context>, val clientLogServiceProvider: Provider<ClientLogService>): Factory<FirebaseTokenVendor> {
  /**
   * Builds a new vendor on every call.
   */
  override fun get(): FirebaseTokenVendor {
    var context = contextProvider.get()
    var clientLogService = clientLogServiceProvider.get()
    return module.provideFirebaseTokenVendor(context, clientLogService)
  }

  companion object {
    /**
     * Passes the arguments unchanged, in the same order, to the constructor.
     */
    @JvmStatic
    fun create(
      module: FirebaseModule,
      contextProvider: Provider<Context>,
      clientLogServiceProvider: Provider<ClientLogService>
    ): FirebaseModule_ProvideFirebaseTokenVendorFactory = FirebaseModule_ProvideFirebaseTokenVendorFactory(module, contextProvider, clientLogServiceProvider)
  }
}
