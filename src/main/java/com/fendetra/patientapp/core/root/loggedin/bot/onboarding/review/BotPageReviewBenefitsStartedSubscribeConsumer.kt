/*
 * Forwards each emission to the interactor's listener as the start-of-subscribing signal; the Unit
 * value itself is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import io.reactivex.functions.Consumer

class BotPageReviewBenefitsStartedSubscribeConsumer(
    private val interactor: BotPageReviewBenefitsInteractor
) : Consumer<Unit> {

    override fun accept(t: Unit?) {
        interactor.listener.startedSubscribe()
    }
}
