/*
 * Success may hold a null PaymentSource, so callers must handle null separately.
 */
package com.fendetra.patientapp.core.service

data class GetPaymentSourceSuccess(val paymentSource: PaymentSource?) : GetPaymentSourceResponse()
