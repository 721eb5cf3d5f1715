package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import io.reactivex.functions.Consumer

internal class TokenRefreshConsumer(private val api: Api) : Consumer<Any?> {

    /**
     * Runs for each emitted refresh result and completes request id 0 through the success path.
     * That path also leaves offline mode and clears the ordinary deferred action.
     */
    override fun accept(t: Any?) {
        // Complete through the success handler once the token has been refreshed
        CompleteRequest(api, 0L) {
            Completable.complete()
        }.invoke()
    }

}
