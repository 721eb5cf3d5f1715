package com.fendetra.patientapp.core.service.patientcontact

import android.content.Context
import com.fendetra.patientapp.core.service.ClientLogService
import dagger.internal.Factory
import javax.inject.Provider

class FirebaseModule_ProvideFirebaseTokenVendorFactory(val module: FirebaseModule, val contextProvider: Provider<Context>, val clientLogServiceProvider: Provider<ClientLogService>): Factory<Any> {
  /**
   * Builds a new vendor on every call and returns it as Any.
   */
  override fun get(): Any {
    var context = contextProvider.get()
    var clientLogService = clientLogServiceProvider.get()
    return module.provideFirebaseTokenVendor(context, clientLogService)
  }
}
