/*
 * Stores a present token collection through the auth service and then emits its id token as an
 * Optional. An absent collection skips storing and emits an absent Optional.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Single
import io.reactivex.functions.Function

class SetTokenThenIdTokenMapper(
    private val impl: TokenManagerImpl
) : Function<Optional<Auth0TokenCollection>, Any> {
    override fun apply(value: Optional<Auth0TokenCollection>): Any {
        return if (value.isPresent) {
            // andThen holds back the id token until setToken completes, so subscribers never see
            // the token before it is stored.
            impl.authService.setToken(value.get()).andThen(Single.just(value.get().idToken.asOptional()))
        } else {
            Single.just(Optional.absent<String>())
        }
    }
}
