/*
 * Exchanges the phone number and the texted code for tokens at the validate-code endpoint. The
 * request also sends the client id, the scope and Build.DEVICE. The response goes to
 * Auth0ApiValidateCodeMapper.
 */
package com.fendetra.patientapp.core.redux.api

import android.os.Build
import com.fendetra.patientapp.core.redux.state.models.auth0.ValidateCodeRequest
import com.fendetra.patientapp.core.service.NetworkCall

class Auth0ApiValidateCodeCall constructor(
  private val api: Auth0Api,
  private val phoneNumber: String,
  private val authorizationCode: String,
  private val id: Long,
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    // As in the refresh call, errors pass false as the third argument to api.error.
    api.target.validateCode(
      ValidateCodeRequest(
        api.auth0ClientId, "sms", "password", phoneNumber, authorizationCode,
        "openid name app_metadata offline_access phone_number",
        Build.DEVICE
      )
    )
      .subscribe(
        api.success(Auth0ApiValidateCodeMapper(api), id),
        api.error(call, id, false)
      )
  }
}
