/*
 * Contract for patient sign-in and session state, and it also extends SignOutService. Sign-in
 * takes two calls: requestAuthCode with a phone number, then verifyAuthenticationCode with that
 * number and the code. Observables expose signed-in status, the account id and the token, while
 * restoreFromStorage, setToken and refreshToken work with the Auth0TokenCollection.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface AuthService : SignOutService {
    val isSignedIn: Observable<Boolean>
    val userInfo: Single<RestRequestResponse>
    val accountIdOrAbsent: Observable<Optional<String>>
    val token: Observable<Optional<Auth0TokenCollection>>
    fun setRawUserId(userId: String): Completable
    fun refreshToken(networkCall: NetworkCall): Maybe<RestRequestResponse>
    fun requestAuthCode(phoneNumber: String): Single<AuthPhoneResponse>
    fun verifyAuthenticationCode(
        authPhoneNumber: String,
        authCode: String
    ): Single<AuthCodeResponse>
    fun restoreFromStorage(identity: PatientIdentifierInternal): Completable
    fun setToken(token: Auth0TokenCollection): Completable
}
