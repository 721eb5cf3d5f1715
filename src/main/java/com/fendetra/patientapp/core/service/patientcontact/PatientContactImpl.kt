/*
 * Registers the device's push endpoint with the backend. When an account id exists, it combines
 * the install id, device demographics built from client info, and a push token, then sends one
 * update request. The token comes from the caller or, if the caller passes null, from the token
 * vendor. Nothing is sent when the account id is null or the token is absent. The method
 * subscribes internally and ignores the outcome, so callers get neither a result nor a failure.
 */
package com.fendetra.patientapp.core.service.patientcontact

import android.os.Build
import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.network.target.EndpointDemographics
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.network.target.UpdatePushEndpointRequest
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.zipToTriple
import io.reactivex.Single

internal class PatientContactImpl(
  private val getAccountId: () -> String?,
  private val installId: Single<String>,
  private val patientContactApiTarget: PatientContactApiTarget,
  private val variantOrPartnerKey: String,
  private val firebaseTokenVendor: FirebaseTokenVendor,
  private val clientInfo: Single<ClientInfo>,
  private val deviceManufacturer: String = Build.MANUFACTURER
) : PatientContact {
  override fun updatePushEndpoint(token: String?) {
    // A null account id skips everything, and no source is subscribed.
    getAccountId()?.let { accountId ->
      val pushEndpoint =
        if (token != null) {
          Single.just(token.asOptional())
        } else {
          firebaseTokenVendor.get()
        }

      val endpointDemographics = clientInfo.map {
        EndpointDemographics(
          deviceManufacturer,
          it.dev_model_name,
          null,
          it.dev_timezone,
          it.locale,
          it.bundle_version,
          "Android",
          it.os_ver
        )
      }

      zipToTriple(installId, endpointDemographics, pushEndpoint)
        .flatMap { (installId, demographics, tokenOptional) ->
          val pushToken = tokenOptional.orNull()
          // An absent token resolves to Unit, so the chain finishes without calling the API.
          if (pushToken != null) {
            val request = UpdatePushEndpointRequest(accountId, installId, demographics, pushToken, variantOrPartnerKey)
            patientContactApiTarget.updatePushEndpoint(
              request,
              "UpdatePushEndpoint for accountId '${request.accountId}', address '${request.address}', variant '${request.variant}', installId '${request.installId}'"
            )
          } else {
            // No push token available, nothing to register
            Single.just(Unit)
          }
        }
        .subscribe({ }, { })
    }
  }
}
