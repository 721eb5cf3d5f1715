/*
 * Stateless Rx function that maps an Optional token collection to an Optional access token.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.google.common.base.Optional;
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection;
import com.fendetra.patientapp.core.util.observables.ExtensionsKt;
import io.reactivex.functions.Function;

public final class AuthApiTargetModuleAccessTokenMapper implements Function {
    public static final AuthApiTargetModuleAccessTokenMapper INSTANCE = new AuthApiTargetModuleAccessTokenMapper();

    @Override
    public final Object apply(Object o) {
        // Throws ClassCastException if the input is not a Guava Optional.
        Optional optional = (Optional) o;
        // flatMap keeps an absent collection absent; a present one yields whatever Optional
        // asOptional builds from its access token.
        return ExtensionsKt.flatMap(optional, (Auth0TokenCollection token) -> ExtensionsKt.asOptional(token.getAccessToken()));
    }
}
