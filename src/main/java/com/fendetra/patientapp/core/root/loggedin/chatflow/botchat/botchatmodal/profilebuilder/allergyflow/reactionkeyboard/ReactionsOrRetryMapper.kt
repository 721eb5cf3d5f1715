/*
 * Turns a reactions response into a Single: a success yields its reaction list, and anything else
 * schedules another fetch.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.core.service.GetReactionsResponse
import com.fendetra.patientapp.core.service.GetReactionsSuccess

import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Any response that is not GetReactionsSuccess takes the retry path; after the delay, whatever
 * getReactionsWithRetry emits becomes the result, typed only as Single<*>.
 */
internal class ReactionsOrRetryMapper(
        private val interactor: ReactionKeyboardInteractor
) : Function<GetReactionsResponse, Single<*>> {

    // On failure, wait five seconds and fetch the reactions again
    override fun apply(response: GetReactionsResponse): Single<*> = when (response) {
        is GetReactionsSuccess -> Single.just(response.reactions)
        else -> Single.timer(5, TimeUnit.SECONDS)
                .flatMap(RetryReactionsMapper(interactor))
    }
}
