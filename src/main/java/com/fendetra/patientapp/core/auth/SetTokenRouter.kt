/*
 * Stores the held token collection through the new service when the flag is true, or through the
 * old service otherwise, and returns that service's result.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import io.reactivex.functions.Function

class SetTokenRouter(
    val service: FeatureFlaggedAuthService,
    val collection: Auth0TokenCollection
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.setToken(collection)
        else service.oldService.setToken(collection)
    }
}
