/*
 * Asks the sign-in endpoint to text a code to one phone number, using the client id held by
 * Auth0Api. NetworkCall runs this call object as a function.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.auth0.GetCodeRequest
import com.fendetra.patientapp.core.service.NetworkCall
import io.reactivex.internal.observers.CallbackCompletableObserver

class Auth0ApiGetCodeCall constructor(
  private val api: Auth0Api,
  private val phoneNumber: String,
  private val id: Long,
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    // A completed response goes to api.complete with the request id. An error goes to api.error
    // together with this call.
    api.target.getCode(
      GetCodeRequest(api.auth0ClientId, "sms", phoneNumber, "code")
    )
      .subscribe(CallbackCompletableObserver(api.error(call, id), api.complete(id)))
  }
}
