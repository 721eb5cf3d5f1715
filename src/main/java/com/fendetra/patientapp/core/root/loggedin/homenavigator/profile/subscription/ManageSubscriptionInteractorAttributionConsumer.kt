/*
 * Turns the paired result of an attribution request into UI updates: either failure kind raises
 * the network error dialog, success adds nothing, and afterwards the plan options carried in the
 * same pair go to the presenter.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.service.PostAttributionResponse
import com.fendetra.patientapp.core.service.PostAttributionResponseFailure
import com.fendetra.patientapp.core.service.PostAttributionResponseFailure409
import com.fendetra.patientapp.core.service.PostAttributionResponseSuccess

import io.reactivex.functions.Consumer

class ManageSubscriptionInteractorAttributionConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Any> {
    override fun accept(value: Any) {
        val (response, planOptions) = (value as Pair<PostAttributionResponse, List<PlanOptionModel>>)
        when (response) {
            is PostAttributionResponseFailure, PostAttributionResponseFailure409 -> {
                interactor.uiNotificationService.showNetworkErrorDialog()
            }
            is PostAttributionResponseSuccess -> {
            }
        }
        // Sits after the when, so the plan options are shown whether attribution failed or
        // succeeded.
        interactor.presenter.setPlanOptionsModels(planOptions)
    }
}
