/*
 * Takes an attribution response paired with plan options and shows the options on the presenter
 * only when the response is a success.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.service.GetAttributionResponse
import com.fendetra.patientapp.core.service.GetAttributionResponseFailure
import com.fendetra.patientapp.core.service.GetAttributionResponseSuccess
import io.reactivex.functions.Consumer

class PlanOptionsConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Pair<GetAttributionResponse, List<PlanOptionModel>>> {
    override fun accept(pair: Pair<GetAttributionResponse, List<PlanOptionModel>>) {
        val (response, planOptions) = pair
        // On failure the options are thrown away and a network error dialog appears instead; any
        // other response subtype does nothing.
        when (response) {
            is GetAttributionResponseSuccess -> interactor.presenter.setPlanOptionsModels(
                planOptions
            )
            is GetAttributionResponseFailure -> {
                interactor.uiNotificationService.showNetworkErrorDialog()
            }
        }
    }
}
