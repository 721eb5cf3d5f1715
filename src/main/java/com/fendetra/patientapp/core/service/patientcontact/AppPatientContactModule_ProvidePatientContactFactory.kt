package com.fendetra.patientapp.core.service.patientcontact

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.service.IdentityService
import dagger.internal.Factory
import io.reactivex.Single
import javax.inject.Provider

/**
 * Each get() fetches every dependency and calls providePatientContact again. Nothing is cached
 * here, and the result is typed Any, so callers must cast.
 */
class AppPatientContactModule_ProvidePatientContactFactory(val module: AppPatientContactModule, val patientContactApiTargetProvider: Provider<PatientContactApiTarget>, val identityServiceProvider: Provider<IdentityService>, val installIdProvider: Provider<Single<String>>, val clientInfoProvider: Provider<Single<ClientInfo>>, val firebaseTokenVendorProvider: Provider<FirebaseTokenVendor>): Factory<Any> {
  override fun get(): Any {
    var patientContactApiTarget = patientContactApiTargetProvider.get()
    var identityService = identityServiceProvider.get()
    var installId = installIdProvider.get()
    var clientInfo = clientInfoProvider.get()
    var firebaseTokenVendor = firebaseTokenVendorProvider.get()
    return module.providePatientContact(patientContactApiTarget, identityService, installId, clientInfo, firebaseTokenVendor)
  }
}
