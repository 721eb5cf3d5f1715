package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.Single

interface RefreshTokenService {
  /**
   * Emits absent while no refresh token is held.
   */
  val refreshToken: Observable<Optional<String>>

  /**
   * Returns true if we successfully renewed the refresh token
   */
  fun renewRefreshToken(): Single<Boolean>
}
