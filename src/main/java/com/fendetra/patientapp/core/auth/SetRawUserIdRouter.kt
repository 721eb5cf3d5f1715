/*
 * Sets the held raw user id on the new service when the flag is true, and on the old service
 * otherwise.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

class SetRawUserIdRouter(
    val service: FeatureFlaggedAuthService,
    val rawUserId: String
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.setRawUserId(rawUserId)
        else service.oldService.setRawUserId(rawUserId)
    }
}
