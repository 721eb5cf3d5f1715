/*
 * Decides, from a payment-source response paired with a subscription response, whether the profile
 * menu should flag that the account needs an update. Only an active subscription of a known
 * response type defers to the requirements service; an inactive status or any other response
 * object yields true.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import io.reactivex.functions.Function

internal class AccountUpdateRequiredFunction(
    private val interactor: ProfileMenuInteractor
) : Function<Pair<GetPaymentSourceResponse, Any>, Boolean> {
    override fun apply(responses: Pair<GetPaymentSourceResponse, Any>): Boolean {
        val paymentSourceResponse = responses.first
        val subscriptionResponse = responses.second
        // Legacy and current results carry different body types, so each branch calls its matching
        // check; for example, a GetSubscriptionSuccess whose status is not ACTIVE returns true
        // without looking at the payment source.
        return when (subscriptionResponse) {
            is GetSubscriptionSuccessLegacy ->
                if (subscriptionResponse.body.status == SubscriptionStatus.ACTIVE)
                    interactor.subscriptionRequirementsService.requiresAccountUpdateForHsaLegacy(paymentSourceResponse, subscriptionResponse.body)
                else
                    // account update needed because not active
                    true

            is GetSubscriptionSuccess ->
                if (subscriptionResponse.body.status == SubscriptionStatus.ACTIVE)
                    interactor.subscriptionRequirementsService.requiresAccountUpdateForHsa(paymentSourceResponse, subscriptionResponse.body)
                else
                    // account update needed because not active
                    true

            else ->
                // account update needed because of an unknown subscription response
                true
        }
    }
}
