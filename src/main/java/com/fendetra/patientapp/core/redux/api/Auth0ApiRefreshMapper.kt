/*
 * Stores a copy of the token collection sent for refresh in which only the id token is replaced by
 * the one from the delegation response. Every other field stays as it was.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationResponse

class Auth0ApiRefreshMapper constructor(
  private val api: Auth0Api,
  private val webtoken: Auth0TokenCollection,
) : (DelegationResponse) -> Completable {
  override fun invoke(response: DelegationResponse) =
    api.lazyAuthService.value.setToken(webtoken.copy(idToken = response.idToken))
}
