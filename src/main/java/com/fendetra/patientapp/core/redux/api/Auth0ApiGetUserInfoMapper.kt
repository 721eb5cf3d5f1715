/*
 * Turns a user-info response into the Completable that stores its sub field as the raw user id in
 * the auth service. The service is read from the lazy reference only when a response arrives.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import com.fendetra.patientapp.core.redux.state.models.auth0.GetUserInfoResponse

class Auth0ApiGetUserInfoMapper constructor(
  private val api: Auth0Api,
) : (GetUserInfoResponse) -> Completable {
  override fun invoke(response: GetUserInfoResponse) =
    api.lazyAuthService.value.setRawUserId(response.sub)
}
