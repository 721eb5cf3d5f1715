/*
 * Maps the retry timer's tick to a fresh reactions request from the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import io.reactivex.Single
import io.reactivex.functions.Function

internal class RetryReactionsMapper(
        private val interactor: ReactionKeyboardInteractor
) : Function<Long, Single<*>> {

    /**
     * The tick value t is ignored; only its arrival matters.
     */
    override fun apply(t: Long): Single<*> = interactor.getReactionsWithRetry()
}
