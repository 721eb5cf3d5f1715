package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import io.reactivex.Completable
import io.reactivex.functions.Consumer

internal class TokenRefreshConsumer(private val api: Api) : Consumer<RestRequestResponse> {
    /**
     * Runs for each emitted refresh result. A failed refresh signs the user out. Every result then
     * completes request id 0 through the success path, which also leaves offline mode and clears
     * the ordinary deferred action.
     */
    override fun accept(t: RestRequestResponse) {
        val (tokenRefreshResponse) = t
        if (!tokenRefreshResponse) {
            api.logger.info("Token refresh failed. Signing out.")
            api.lazyAuthService.value.signOut()
        }
        // Complete through the success handler once the token has been refreshed
        CompleteRequest(api, 0L) {
            Completable.complete()
        }.invoke()
    }
}
