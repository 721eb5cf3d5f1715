/*
 * Decides from a plan and a payment-source lookup whether the patient must update their account
 * before HSA visits. The answer is true only when the plan is HSA, its per-visit charge is
 * nonzero, and the payment source is not confirmed ACTIVE. Both methods apply the same three-part
 * test and differ only in how plan type and fee are read from the two subscription models.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.HsaPlan
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2

class SubscriptionRequirementsServiceImpl : SubscriptionRequirementsService {
    override fun requiresAccountUpdateForHsa(
        paymentSourceResponse: GetPaymentSourceResponse,
        subscription: GetSingleSubscriptionResponse,
    ): Boolean {
        // The as? cast turns any non-success lookup into null, which the status test below treats
        // like a missing status. Example: an HSA plan with perVisitFee 20 and a failed lookup
        // gives true, while perVisitFee 0 gives false whatever the payment source.
        val paymentSource = (paymentSourceResponse as? GetPaymentSourceSuccess)?.paymentSource

        return subscription.plan.planType == PlanTypeV2.HSA &&
            subscription.plan.perVisitFee != 0 &&
            (paymentSource?.status == null || paymentSource.status != PaymentSourceStatus.ACTIVE)
    }

    override fun requiresAccountUpdateForHsaLegacy(
        paymentSourceResponse: GetPaymentSourceResponse,
        subscriptionLegacy: GetSingleSubscriptionResponseLegacy,
    ): Boolean {
        val paymentSource = (paymentSourceResponse as? GetPaymentSourceSuccess)?.paymentSource

        // The is check smart-casts plan to HsaPlan so copayPerVisit can be read; a null copay
        // counts as 0 and so yields false.
        return subscriptionLegacy.plan is HsaPlan &&
            (subscriptionLegacy.plan.copayPerVisit ?: 0) != 0 &&
            (paymentSource?.status == null || paymentSource.status != PaymentSourceStatus.ACTIVE)
    }
}
