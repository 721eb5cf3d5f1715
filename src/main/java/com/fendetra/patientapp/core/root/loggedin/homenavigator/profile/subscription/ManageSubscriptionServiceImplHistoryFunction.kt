/*
 * Reduces a payment history response to the payments with no encounter id, and returns any
 * non-success response unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentHistoryResponse

import io.reactivex.functions.Function

object ManageSubscriptionServiceImplHistoryFunction : Function<Any, Any> {
    override fun apply(it: Any): Any {
        var response = it as GetPaymentHistoryResponse

        // Keep only the payments that are not tied to an encounter
        if (response is GetPaymentHistorySuccess) {
            val items = response.items
            val filteredItems = mutableListOf<GetSinglePaymentHistoryResponse>()
            for (item in items) {
                if (item.encounterId == null) {
                    filteredItems.add(item)
                }
            }
            // A new success object is built from the filtered list, so the original is left as it
            // was; for example, three items where only one has a null encounter id give a response
            // holding that one item.
            response = GetPaymentHistorySuccess(filteredItems)
        }

        return response
    }
}
