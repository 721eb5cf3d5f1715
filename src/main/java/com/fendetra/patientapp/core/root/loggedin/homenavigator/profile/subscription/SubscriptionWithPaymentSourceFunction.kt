/*
 * Pairs a legacy subscription response with true when the payment source given at construction has
 * a non-null paymentSource. The same source result is reused for every subscription passed in.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import io.reactivex.functions.Function

internal class SubscriptionWithPaymentSourceFunction(private val success: GetPaymentSourceSuccess) : Function<GetSingleSubscriptionResponseLegacy, Pair<GetSingleSubscriptionResponseLegacy, Boolean>> {
    override fun apply(subscription: GetSingleSubscriptionResponseLegacy): Pair<GetSingleSubscriptionResponseLegacy, Boolean> = Pair(subscription, success.paymentSource != null)
}
