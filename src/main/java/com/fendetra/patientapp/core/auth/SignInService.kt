/*
 * Exposes the account id and login state as streams, plus a logout action.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import io.reactivex.Observable

interface SignInService {
  val accountId: Observable<Optional<String>>

  val isLoggedIn: Observable<Boolean>

  fun logout()
}
