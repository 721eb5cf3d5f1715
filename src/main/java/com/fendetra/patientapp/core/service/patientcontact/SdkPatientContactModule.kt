/*
 * Binds PatientContact to PatientContactImpl for dependency injection. The identity service's
 * account id is passed as a lambda, and the string named "partnerKey" is supplied as the request
 * variant.
 */
package com.fendetra.patientapp.core.service.patientcontact

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.service.IdentityService
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named

@Module
public class SdkPatientContactModule {

  @Provides
  fun providePatientContact(
    patientContactApiTarget: PatientContactApiTarget,
    identityService: IdentityService,
    installId: @JvmSuppressWildcards Single<String>,
    clientInfo: @JvmSuppressWildcards Single<ClientInfo>,
    @Named("partnerKey") partnerKey: String,
    firebaseTokenVendor: FirebaseTokenVendor
  ): PatientContact =
    PatientContactImpl(
      getAccountId = { identityService.accountId },
      installId = installId,
      patientContactApiTarget = patientContactApiTarget,
      variantOrPartnerKey = partnerKey,
      firebaseTokenVendor = firebaseTokenVendor,
      clientInfo = clientInfo
    )

}
