/*
 * Returns the token from the new service when the flag is true, and from the old service
 * otherwise.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

class GetTokenRouter(val service: FeatureFlaggedAuthService) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.token else service.oldService.token
    }
}
