/*
 * Declares a phone login call and a code check, each yielding a Boolean.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.Single

interface PhoneLoginService {
  fun loginWithPhone(phoneNumber: String): Single<Boolean>
  fun verifyCode(phoneNumber: String, code: String): Single<Boolean>
}
