/*
 * Exchanges the stored refresh token for a new id token and exposes id tokens as Guava Optional
 * streams. The refresh pipeline is built once, at construction, from requestNewAuthToken. It reads
 * the first token collection, calls the delegation endpoint, writes any new collection back
 * through authService.setToken, and then emits only its id token. Every failure ends in an absent
 * value rather than an error.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationRequest
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException

class TokenManagerImpl(
    private val auth0TokenCollection: Observable<Optional<Auth0TokenCollection>>,
    internal val authService: AuthService,
    internal val auth0Api: Auth0ApiTarget,
    internal val logger: Logger,
    internal val auth0ClientId: String,
) : TokenManager {
    /**
     * Built once per instance and returned unchanged by refreshAuthToken, so all callers share
     * this one pipeline. The setToken write must complete before the id token is emitted.
     */
    private val authTokenRefresh: Single<Optional<String>> = requestNewAuthToken()
        .flatMap { jwt ->
            if (!jwt.isPresent) {
                Single.just(Optional.absent<String>())
            } else {
                // Refresh redux while auth is still in there
                authService.setToken(jwt.get())
                    .andThen(Single.just(jwt.get().idToken.asOptional()))
            }
        }
        .toObservable()
        .shareAndRepeatLast()
        .firstOrError()

    private fun requestNewAuthToken(): Single<Optional<Auth0TokenCollection>> =
        auth0TokenCollection
            .firstOrError()
            .flatMap { jwt ->
                if (!jwt.isPresent) {
                    // With no stored collection there is nothing to refresh, so the delegation
                    // call is skipped.
                    Single.just(Optional.absent())
                } else {
                    auth0Api.delegation(DelegationRequest(
                        grantType = Auth0Api.GRANT_TYPE,
                        clientId = auth0ClientId,
                        refreshToken = jwt.get().refreshToken,
                        scope = Auth0Api.SCOPE
                    ))
                        .map { result ->
                            val response = result.response()?.body()
                            if (!result.isSuccess || response == null) {
                                if (result.error() is IOException) {
                                    // Transport error, logged for diagnosis.
                                    logger.info("IOException, likely a transport layer failure.")
                                }

                                // Only a 401 response signs the user out. Transport errors and
                                // other status codes just yield absent and leave the stored tokens
                                // in place.
                                if (result.response()?.code() == 401) {
                                    logger.info("Token refresh failed with 401. Signing out.")
                                    authService.signOut()
                                }

                                // No retry; emit absent.
                                Optional.absent()
                            } else {
                                // Keeps the refresh token and every other field of the stored
                                // collection, replacing only the id token with the one from the
                                // response.
                                jwt.get().copy(idToken = response.idToken).asOptional()
                            }
                        }
                }
            }

    /**
     * Recomputed on each read. An absent collection maps to absent, and a present one maps to its
     * id token.
     */
    override val authTokenStream: Observable<Optional<String>>
        get() = auth0TokenCollection.map { jwt ->
            jwt.transform { it!!.idToken }
        }

    override fun refreshAuthToken(): Single<Optional<String>> {
        return authTokenRefresh
    }
}
