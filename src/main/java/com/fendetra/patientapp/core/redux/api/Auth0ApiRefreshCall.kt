/*
 * Trades the refresh token of an existing token collection for a new id token through the legacy
 * delegation endpoint. The response goes to Auth0ApiRefreshMapper, which still holds that
 * collection.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationRequest
import com.fendetra.patientapp.core.service.NetworkCall

class Auth0ApiRefreshCall constructor(
  private val api: Auth0Api,
  private val webtoken: Auth0TokenCollection,
  private val id: Long,
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    // The grant type and scope strings equal Auth0Api.GRANT_TYPE and SCOPE, so a change to one
    // must be made in both. Errors pass false as the third argument to api.error.
    api.target.legacyDelegation(
      DelegationRequest(
        api.auth0ClientId,
        "urn:ietf:params:oauth:grant-type:jwt-bearer",
        webtoken.refreshToken,
        "openid name app_metadata offline_access phone_number"
      )
    )
      .subscribe(
        api.success(Auth0ApiRefreshMapper(api, webtoken), id),
        api.error(call, id, false)
      )
  }
}
