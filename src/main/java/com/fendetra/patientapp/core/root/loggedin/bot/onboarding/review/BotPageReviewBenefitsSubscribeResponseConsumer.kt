/*
 * Turns a subscription response into listener and presenter calls. Success tells the listener
 * subscribing finished. Either failure kind first shows an error toast and then tells the listener
 * an error happened. The two failure kinds differ only in which string resource the toast shows.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.CreateSubscriptionFailure
import com.fendetra.patientapp.core.service.CreateSubscriptionResponse
import com.fendetra.patientapp.core.service.CreateSubscriptionSuccess
import com.fendetra.patientapp.core.service.CreateSubscriptionTemporaryFailure

import io.reactivex.functions.Consumer

class BotPageReviewBenefitsSubscribeResponseConsumer(
    private val interactor: BotPageReviewBenefitsInteractor
) : Consumer<CreateSubscriptionResponse> {

    override fun accept(response: CreateSubscriptionResponse) {
        // A response that matches none of these branches leads to no call at all, so neither the
        // listener nor the presenter hears about it.
        when (response) {
            is CreateSubscriptionSuccess -> interactor.listener.finishedSubscribe()
            is CreateSubscriptionTemporaryFailure -> {
                interactor.presenter.showErrorToast(R.string._986c_temporary_network_error)
                interactor.listener.errorDuringSubscribing()
            }
            is CreateSubscriptionFailure -> {
                interactor.presenter.showErrorToast(R.string._986c_error_generic)
                interactor.listener.errorDuringSubscribing()
            }
        }
    }
}
