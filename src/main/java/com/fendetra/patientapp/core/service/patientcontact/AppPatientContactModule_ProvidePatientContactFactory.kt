/*
 * Dagger factory that resolves each dependency of AppPatientContactModule.providePatientContact
 * from its Provider and calls the module method with them. The component builds it through
 * create(), which passes the module and providers straight to the constructor. Everything runs
 * through get(), which keeps no state of its own between calls.
 */
package com.fendetra.patientapp.core.service.patientcontact

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.service.IdentityService
import dagger.internal.Factory
import io.reactivex.Single
import javax.inject.Provider

/**
 * Each get() fetches every dependency and calls providePatientContact again. Nothing is cached
 * here.
 */
class AppPatientContactModule_ProvidePatientContactFactory(val module: AppPatientContactModule, val patientContactApiTargetProvider: Provider<PatientContactApiTarget>, val identityServiceProvider: Provider<IdentityService>, val installIdProvider: Provider<Single<String>>, val clientInfoProvider: Provider<Single<ClientInfo>>, val firebaseTokenVendorProvider: Provider<FirebaseTokenVendor>): Factory<PatientContact> {
  override fun get(): PatientContact {
    // Providers are resolved in the module method's parameter order. If one throws, get() fails
    // before the module is called.
    var patientContactApiTarget = patientContactApiTargetProvider.get()
    var identityService = identityServiceProvider.get()
    // Only the Single is fetched, and nothing here subscribes to it, so its work has not run yet
    // when get() returns.
    var installId = installIdProvider.get()
    var clientInfo = clientInfoProvider.get()
    var firebaseTokenVendor = firebaseTokenVendorProvider.get()
    return module.providePatientContact(patientContactApiTarget, identityService, installId, clientInfo, firebaseTokenVendor)
  }

  companion object {
    @JvmStatic
    fun create(
      module: AppPatientContactModule,
      patientContactApiTargetProvider: Provider<PatientContactApiTarget>,
      identityServiceProvider: Provider<IdentityService>,
      installIdProvider: Provider<Single<String>>,
      clientInfoProvider: Provider<Single<ClientInfo>>,
      firebaseTokenVendorProvider: Provider<FirebaseTokenVendor>
    ): AppPatientContactModule_ProvidePatientContactFactory = AppPatientContactModule_ProvidePatientContactFactory(module, patientContactApiTargetProvider, identityServiceProvider, installIdProvider, clientInfoProvider, firebaseTokenVendorProvider)
  }
}
