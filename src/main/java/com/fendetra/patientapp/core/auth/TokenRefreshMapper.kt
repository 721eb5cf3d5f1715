/*
 * Refreshes an id token by sending a collection's refresh token to the Auth0 delegation endpoint,
 * and returns a Single of the result as an Optional. On success, the result is a copy of the
 * collection with only its id token replaced. Any failure yields absent, and a 401 response also
 * signs the user out. An absent input skips the request and emits absent at once.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.isSuccess
import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationRequest
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.IOException

class TokenRefreshMapper(
    private val impl: TokenManagerImpl
) : Function<Optional<Auth0TokenCollection>, Any> {

    override fun apply(value: Optional<Auth0TokenCollection>): Any {
        return if (value.isPresent) {
            val auth0TokenCollection = value.get()
            // The grant type and scope strings are sent verbatim, and the client id comes from the
            // token manager, so both must match what the delegation endpoint expects.
            impl.auth0Api.delegation(
                    DelegationRequest(
                            grantType = "urn:ietf:params:oauth:grant-type:jwt-bearer",
                            clientId = impl.auth0ClientId,
                            refreshToken = auth0TokenCollection.refreshToken,
                            scope = "openid name app_metadata offline_access phone_number")
            ).map { delegationResponse ->
                val body = delegationResponse.response()?.body()
                // Success needs both a successful Result and a non-null body. The copy keeps every
                // other field of the input, including its refresh token.
                if (delegationResponse.isSuccess && body != null) {
                    // success
                    value.get().copy(idToken = body.idToken).asOptional()
                } else {
                    // A transport error is only logged here. It still ends as an absent value
                    // rather than an error signal to the subscriber.
                    if (delegationResponse.error() is IOException) {
                        impl.logger.info("IOException, likely a transport layer failure.")
                    }
                    // The sign-out runs as a side effect inside map, so the caller still only sees
                    // an absent value.
                    if (delegationResponse.response()?.code() == 401) {
                        impl.logger.info("Token refresh failed with 401. Signing out.")
                        impl.authService.signOut()
                    }
                    Optional.absent()
                }
            }
        } else {
            Single.just(Optional.absent<Auth0TokenCollection>())
        }
    }
}
