/*
 * Adapts the newer sign-in, phone-login, token and session services to the legacy AuthService
 * contract. The account and sign-in streams are passed straight through, and the separate access
 * and refresh token streams are merged into a single legacy token collection. Boolean results from
 * the newer services are mapped to the legacy success and failure objects, and methods with no
 * counterpart complete or succeed at once without doing any work. The Single, Maybe and
 * Completable results are put on the injected main-thread scheduler, while the Observable
 * properties keep their upstream scheduling.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import com.fendetra.patientapp.core.service.AuthCodeFailure
import com.fendetra.patientapp.core.service.AuthCodeResponse
import com.fendetra.patientapp.core.service.AuthCodeSuccess
import com.fendetra.patientapp.core.service.AuthPhoneFailure
import com.fendetra.patientapp.core.service.AuthPhoneResponse
import com.fendetra.patientapp.core.service.AuthPhoneSuccess
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Exposes the new auth services through the legacy [AuthService] interface.
 */
class AuthService2BackCompatImpl(
    private val signInService: SignInService,
    private val phoneLoginService: PhoneLoginService,
    private val accessTokenService: AccessTokenService,
    private val refreshTokenService: RefreshTokenService,
    private val sessionService: SessionService,
    // Not used by this implementation
    private val authCompatibilityService: AuthCompatibilityService,
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
) : AuthService {
    override val accountIdOrAbsent: Observable<Optional<String>>
        get() = signInService.accountId

    override val token: Observable<Optional<Auth0TokenCollection>>
        get() {
            // The combiner builds a collection only when both tokens are present, so a missing
            // access token or refresh token yields absent. idToken and type carry a fixed marker
            // string instead of real values.
            return combineLatest(
                accessTokenService.accessToken,
                refreshTokenService.refreshToken,
                combiner = { accessToken, refreshToken ->
                    val access = accessToken.orNull()
                    val refresh = refreshToken.orNull()
                    if (access != null && refresh != null) {
                        Auth0TokenCollection(
                            accessToken = access,
                            idToken = "OBSOLETE",
                            refreshToken = refresh,
                            type = "OBSOLETE",
                        ).asOptional()
                    } else {
                        Optional.absent()
                    }
                },
            )
        }

    /**
     * No network request is made: this always reports success with status code -1, the same marker
     * refreshToken uses.
     */
    override val userInfo: Single<RestRequestResponse>
        get() = Single.just(
            RestRequestResponse(
                success = true,
                statusCode = -1,
            ),
        ).observeOn(mainThreadScheduler)

    override val isSignedIn: Observable<Boolean>
        get() = signInService.isLoggedIn

    /**
     * renewRefreshToken yields a Boolean, and only true replays the failed call through makeCall
     * before mapping. For example, false gives RestRequestResponse(success=false, statusCode=-1)
     * and originalCall is never made. Because it comes from a Single, the Maybe always emits a
     * value or an error and is never empty.
     */
    override fun refreshToken(originalCall: NetworkCall): Maybe<RestRequestResponse> {
        return refreshTokenService.renewRefreshToken()
            .doOnSuccess { successful ->
                if (successful) {
                    originalCall.makeCall()
                }
            }
            .map {
                RestRequestResponse(
                    success = it,
                    statusCode = -1,
                )
            }
            .toMaybe()
            .observeOn(mainThreadScheduler)
    }

    /**
     * The id is ignored, and the Completable completes immediately on the main-thread scheduler.
     */
    override fun setRawUserId(rawUserId: String): Completable {
        // No-op
        return Completable.complete()
            .subscribeOn(mainThreadScheduler)
    }

    /**
     * The token is ignored, so the stored token state is unchanged by this call.
     */
    override fun setToken(token: Auth0TokenCollection): Completable {
        // No-op
        return Completable.complete()
            .subscribeOn(mainThreadScheduler)
    }

    /**
     * map only translates a false result into AuthPhoneFailure, and errors from the upstream
     * Single reach the caller as errors rather than as a failure object.
     */
    override fun requestAuthCode(phoneNumber: String): Single<AuthPhoneResponse> {
        return phoneLoginService.loginWithPhone(phoneNumber = phoneNumber)
            .map { successful ->
                if (successful) {
                    AuthPhoneSuccess
                } else {
                    AuthPhoneFailure
                }
            }
            .observeOn(mainThreadScheduler)
    }

    override fun verifyAuthenticationCode(
        phoneNumber: String,
        authorizationCode: String,
    ): Single<AuthCodeResponse> {
        // The same applies here: a false result becomes AuthCodeFailure, but an upstream error is
        // passed through as an error.
        return phoneLoginService.verifyCode(phoneNumber = phoneNumber, code = authorizationCode)
            .map { successful ->
                if (successful) {
                    AuthCodeSuccess
                } else {
                    AuthCodeFailure
                }
            }
            .observeOn(mainThreadScheduler)
    }

    /**
     * ignoreElement discards the restore result, so callers see only completion or error and not
     * whether a session was actually restored.
     */
    override fun restoreFromStorage(patientIdentifier: PatientIdentifierInternal): Completable {
        return sessionService.attemptSessionRestore(patientIdentifier = patientIdentifier)
            .ignoreElement()
            .observeOn(mainThreadScheduler)
    }

    /**
     * This returns nothing, so callers have no signal of when the logout has finished.
     */
    override fun signOut() {
        signInService.logout()
    }
}
