/*
 * Signs out of the new service when the flag is true, and out of the old service otherwise.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Consumer

class SignOutRouter(val service: FeatureFlaggedAuthService) : Consumer<Boolean /* isNewAuthFlow */> {
    override fun accept(value: Boolean) {
        if (value) service.newService.signOut() else service.oldService.signOut()
    }
}
