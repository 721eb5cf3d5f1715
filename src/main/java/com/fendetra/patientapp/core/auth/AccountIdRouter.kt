/*
 * Picks the account-id source by the boolean flag: true reads the new service's value, and false
 * reads the old service's value.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

class AccountIdRouter(
    val service: FeatureFlaggedAuthService
) : Function<Boolean /* isNewAuthFlow */, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) service.newService.accountIdOrAbsent else service.oldService.accountIdOrAbsent
    }
}
