package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Service responsible for refreshing the authorization token
 */
interface TokenManager {
  /**
   * Ask the service to refresh the authentication token.
   * Returns the new token if it was successfully refreshed, `empty()` otherwise.
   */
  fun refreshAuthToken(): Single<Optional<String>>

  /**
   * Stream of auth tokens.
   */
  val authTokenStream: Observable<Optional<String>>
}
