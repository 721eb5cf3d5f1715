/*
 * One payment history entry. Description and encounterId may be null, every other field is
 * required, and the date is a Joda DateTime.
 */
package com.fendetra.patientapp.core.network.model.payments

import com.fendetra.patientapp.core.service.PaymentSource
import org.joda.time.DateTime

data class GetSinglePaymentHistoryResponse(
    val id: String,
    val paymentAmount: Int,
    val paymentSource: PaymentSource,
    val paymentDescription: String?,
    val paymentDate: DateTime,
    val product: String,
    val encounterId: String?
)
