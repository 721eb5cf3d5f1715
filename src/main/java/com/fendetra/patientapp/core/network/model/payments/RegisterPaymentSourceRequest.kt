package com.fendetra.patientapp.core.network.model.payments

/**
 * Body of POST 20180228/payment_source: the Stripe card token that becomes the patient's payment source.
 */
data class RegisterPaymentSourceRequest(
    val token: String
)
