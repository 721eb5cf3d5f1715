/*
 * Requests an auth code for the held phone number from the new service when the flag is true, and
 * from the old service otherwise.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

class RequestAuthCodeRouter(
    val service: FeatureFlaggedAuthService,
    val phoneNumber: String
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.requestAuthCode(phoneNumber)
        else service.oldService.requestAuthCode(phoneNumber)
    }
}
