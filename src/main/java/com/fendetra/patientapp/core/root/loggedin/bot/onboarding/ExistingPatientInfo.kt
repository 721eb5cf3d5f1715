/*
 * Holds a patient's first name with an optional subscription and payment source, and reports
 * whether each is active. NULL_DATA is the placeholder with a blank name and no subscription or
 * payment.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.service.PaymentSource
import com.fendetra.patientapp.core.service.PaymentSourceStatus

data class ExistingPatientInfo(
    val firstName: String,
    val subscription: GetSingleSubscriptionResponse?,
    val paymentSource: PaymentSource?
) {
    /**
     * False when the subscription is null, because null never equals ACTIVE; both status and plan
     * type must match.
     */
    fun hasActiveDtc() =
        subscription?.status == SubscriptionStatus.ACTIVE
            && subscription?.plan?.planType == PlanTypeV2.DTC

    fun hasActivePayment() =
        paymentSource?.status == PaymentSourceStatus.ACTIVE

    companion object {
        val NULL_DATA = ExistingPatientInfo(
            firstName = "",
            subscription = null,
            paymentSource = null
        )
    }
}
