/*
 * Builds the patient info handed to onboarding flows from a first name, a subscription and an
 * optional payment result, and picks the new or legacy info type by the subscription's runtime
 * type. A subscription of neither type fails the cast with ClassCastException, and a null payment
 * gives a null payment source.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess

object ExistingPatientInfoCombiner : Function3<String, Any, GetPaymentSourceSuccess?, Any> {
    override fun invoke(
        patientName: String,
        subscription: Any,
        payment: GetPaymentSourceSuccess?
    ): Any = if (subscription is GetSingleSubscriptionResponse) ExistingPatientInfo(
        patientName,
        subscription,
        (payment?.paymentSource)
    ) else ExistingPatientInfoLegacy(
        patientName,
        subscription as GetSingleSubscriptionResponseLegacy,
        (payment?.paymentSource)
    )
}
