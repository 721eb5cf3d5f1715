/*
 * Pushes an emitted plan view model and logged-in flag to the presenter. It sets the plan, enables
 * the plan options only when the expired-plan notice is hidden, and configures the manage-plan
 * link.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class SetPlanViewModelConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Pair<PlanViewModel, Boolean>> {
    override fun accept(it: Pair<PlanViewModel, Boolean>?) {
        val planViewModel = it!!.first
        val isLoggedIn = it.second
        with (interactor.presenter) {
            setPlanViewModel(planViewModel)
            setPlanOptionsAppearance(!planViewModel.isExpiredPlanVisible)
            setManagePlanLinkVisible(isLoggedIn, planViewModel, "https://www.retailer.example/account/subscriptions")
        }
    }
}
