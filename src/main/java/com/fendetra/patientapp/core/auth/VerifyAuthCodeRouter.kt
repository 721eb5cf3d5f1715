/*
 * Verifies the held phone number and authorization code through the new service when the flag is
 * true, or through the old service otherwise, and returns that service's result unchanged.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

class VerifyAuthCodeRouter(
    val service: FeatureFlaggedAuthService,
    val phoneNumber: String,
    val authorizationCode: String
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) {
            service.newService.verifyAuthenticationCode(phoneNumber, authorizationCode)
        } else {
            service.oldService.verifyAuthenticationCode(phoneNumber, authorizationCode)
        }
    }
}
