package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.RestRequestService

/**
 * Holds the client id and target shared by all Auth0 calls; both services are lazy and resolve on
 * first use.
 */
class Auth0Api constructor(
  lazyAuthService: Lazy<AuthService>,
  lazyRestRequestService: Lazy<RestRequestService>,
  val target: Auth0ApiTarget,
  logger: Logger,
  val auth0ClientId: String
) : Api(lazyAuthService, lazyRestRequestService, logger) {

  /** Asks the sign-in service to text a code to [phoneNumber]. */
  fun getCode(requestId: Long, phoneNumber: String) {
    NetworkCall(actions = Auth0ApiGetCodeCall(this, phoneNumber, requestId))
  }

  /** Exchanges the texted code for tokens, which are stored in the auth service. */
  fun validateCode(requestId: Long, phoneNumber: String, authorizationCode: String) {
    NetworkCall(actions = Auth0ApiValidateCodeCall(this, phoneNumber, authorizationCode, requestId))
  }

  /** Fetches the signed-in user and stores its id in the auth service. */
  fun getUserInfo(requestId: Long) {
    NetworkCall(actions = Auth0ApiGetUserInfoCall(this, requestId))
  }

  /** Trades the refresh token of [token] for a new id token. */
  fun refresh(requestId: Long, token: Auth0TokenCollection) {
    NetworkCall(actions = Auth0ApiRefreshCall(this, token, requestId))
  }

  companion object {
    /** Exchanges a refresh token for a new id token at /delegation. */
    const val GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer"
    const val SCOPE = "openid name app_metadata offline_access phone_number"
  }
}
