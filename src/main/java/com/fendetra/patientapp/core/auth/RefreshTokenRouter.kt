/*
 * Refreshes the token for the held network call through the new service when the flag is true, or
 * through the old service otherwise. The chosen service's result is returned unchanged.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.NetworkCall
import io.reactivex.functions.Function

class RefreshTokenRouter(
    val service: FeatureFlaggedAuthService,
    val call: NetworkCall
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.refreshToken(call) else service.oldService.refreshToken(call)
    }
}
