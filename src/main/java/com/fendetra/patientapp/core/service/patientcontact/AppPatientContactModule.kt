/*
 * Dagger module that binds PatientContact to PatientContactImpl, with one instance per component.
 */
package com.fendetra.patientapp.core.service.patientcontact

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.service.IdentityService
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Singleton

@Module
class AppPatientContactModule {

  @Provides
  @Singleton
  fun providePatientContact(
    patientContactApiTarget: PatientContactApiTarget,
    identityService: IdentityService,
    installId: Single<String>,
    clientInfo: Single<ClientInfo>,
    firebaseTokenVendor: FirebaseTokenVendor,
  ): PatientContact {
    // The account id is passed as a lambda, so it is read whenever PatientContactImpl calls it,
    // not fixed when this is provided.
    return PatientContactImpl(
      { identityService.accountId },
      installId,
      patientContactApiTarget,
      "standard",
      firebaseTokenVendor,
      clientInfo
    )
  }
}
