/*
 * Decides whether a care request goes to account management or to check-in, from a subscription
 * response of either API shape plus the payment source. A non-active subscription, or a response
 * of any other type including null, gives MANAGE_ACCOUNT. An active one defers to the HSA
 * requirement check that matches its shape.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareInteractor.NextStep.CHECK_IN
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareInteractor.NextStep.MANAGE_ACCOUNT
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse

class RequestCareNextStepFunction(private val interactor: RequestCareInteractor): Function2<Any?, GetPaymentSourceResponse, RequestCareInteractor.NextStep> {
    override fun invoke(subscriptionResponse: Any?, paymentSource: GetPaymentSourceResponse): RequestCareInteractor.NextStep {
        // Example: a GetSubscriptionSuccessLegacy whose status is ACTIVE, with the legacy HSA
        // check returning false, gives CHECK_IN. The same body with any other status gives
        // MANAGE_ACCOUNT without calling the service.
        val requiresAccountUpdate = when (subscriptionResponse) {
            is GetSubscriptionSuccess -> {
                if(subscriptionResponse.body.status == SubscriptionStatus.ACTIVE)
                    interactor.subscriptionRequirementsService.requiresAccountUpdateForHsa(paymentSource, subscriptionResponse.body)
                else true
            }
            is GetSubscriptionSuccessLegacy -> {
                if(subscriptionResponse.body.status == SubscriptionStatus.ACTIVE)
                    interactor.subscriptionRequirementsService.requiresAccountUpdateForHsaLegacy(paymentSource, subscriptionResponse.body)
                else true
            }
            else -> true
        }
        return if (requiresAccountUpdate) {
            MANAGE_ACCOUNT
        } else {
            CHECK_IN
        }
    }

}
