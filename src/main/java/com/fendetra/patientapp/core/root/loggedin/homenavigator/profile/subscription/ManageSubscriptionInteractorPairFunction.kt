/*
 * Maps a single subscription response to a pair of that response and a flag that is true only when
 * the captured payment source lookup returned a non-null payment source.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess

import io.reactivex.functions.Function

class ManageSubscriptionInteractorPairFunction(private val success: GetPaymentSourceSuccess) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val response = it as GetSingleSubscriptionResponse
        return Pair(response, success.paymentSource != null)
    }
}
