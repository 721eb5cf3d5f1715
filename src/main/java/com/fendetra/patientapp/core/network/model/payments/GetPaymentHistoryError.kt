/*
 * Singleton failure case of the payment history result; it carries no detail.
 */
package com.fendetra.patientapp.core.network.model.payments

object GetPaymentHistoryError : GetPaymentHistoryResponse()
