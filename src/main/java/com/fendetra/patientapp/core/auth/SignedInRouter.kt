/*
 * Returns the signed-in value from the new service when the flag is true, and from the old service
 * otherwise.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

class SignedInRouter(
    val service: FeatureFlaggedAuthService
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.isSignedIn else service.oldService.isSignedIn
    }
}
