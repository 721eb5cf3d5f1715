/*
 * Builds a fresh token collection from the validate-code response and returns the Completable from
 * setToken. The arguments are positional (id token, token type, refresh token, access token), so
 * their order must match the constructor's parameters.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.auth0.ValidateCodeResponse

class Auth0ApiValidateCodeMapper constructor(
  private val api: Auth0Api,
) : (ValidateCodeResponse) -> Completable {
  override fun invoke(response: ValidateCodeResponse) =
    api.lazyAuthService.value.setToken(
      Auth0TokenCollection(
        response.idToken,
        response.tokenType,
        response.refreshToken,
        response.accessToken,
      )
    )
}
