/*
 * Sealed result type that callers match against the success and error cases.
 */
package com.fendetra.patientapp.core.network.model.payments

sealed class GetPaymentHistoryResponse
