/*
 * Asks the service whether the payment account needs an HSA update. The subscription goes in the
 * named parameter that matches its runtime type, so the other parameter keeps its null default. A
 * subscription of neither type yields false without calling the service.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess

class RequiresHsaUpdateCheck(private val interactor: ManageSubscriptionInteractor) : Function2<GetPaymentSourceSuccess, Any, Boolean> {
    override fun invoke(
        payment: GetPaymentSourceSuccess,
        subscriptionObject: Any
    ) = when (subscriptionObject) {
        is GetSingleSubscriptionResponse -> interactor.manageSubscriptionService.requiresAccountUpdateForHsa(
            payment = payment,
            subscription = subscriptionObject
        )
        is GetSingleSubscriptionResponseLegacy -> interactor.manageSubscriptionService.requiresAccountUpdateForHsa(
            payment = payment,
            subscriptionLegacy = subscriptionObject
        )
        else -> false
    }
}
