package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.info
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse

import io.reactivex.functions.Consumer

class TokenRefreshConsumer(private val api: Api): Consumer<RestRequestResponse> {

    override fun accept(t: RestRequestResponse) {
        val (tokenRefreshResponse) = t
        // Only a failed refresh acts here: the user is signed out, and success is ignored.
        if (!tokenRefreshResponse) {
            api.logger.info("Token refresh failed. Signing out.")
            api.lazyAuthService.value.signOut()
        }
    }
}
