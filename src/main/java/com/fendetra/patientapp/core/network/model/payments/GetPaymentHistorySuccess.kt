/*
 * Success case of the payment history result, holding the returned entries.
 */
package com.fendetra.patientapp.core.network.model.payments

data class GetPaymentHistorySuccess(
    val items: List<GetSinglePaymentHistoryResponse>
) : GetPaymentHistoryResponse()
