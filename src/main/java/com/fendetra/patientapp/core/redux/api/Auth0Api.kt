package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.RestRequestService

/**
 * Holds the client id and target shared by all Auth0 calls; both services are lazy and resolve on
 * first use.
 */
class Auth0Api constructor(
  val lazyAuthService: Lazy<AuthService>,
  lazyRestRequestService: Lazy<RestRequestService>,
  val target: Auth0ApiTarget,
  logger: Logger,
  val auth0ClientId: String
) : Api(lazyAuthService, lazyRestRequestService, logger)
