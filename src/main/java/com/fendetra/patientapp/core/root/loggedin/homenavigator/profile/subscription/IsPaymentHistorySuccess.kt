/*
 * Maps a payment history response to true only when it is a GetPaymentHistorySuccess. Any other
 * response type gives false, so callers get a loaded flag instead of the payload.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import io.reactivex.functions.Function

internal object IsPaymentHistorySuccess : Function<GetPaymentHistoryResponse, Boolean> {
    override fun apply(it: GetPaymentHistoryResponse): Boolean = it is GetPaymentHistorySuccess
}
