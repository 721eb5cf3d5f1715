/*
 * Card summary: masked last four digits, brand, expiry month and year, optional status.
 */
package com.fendetra.patientapp.core.service

data class PaymentSource(
        val id: String,
        val last4: String,
        val brand: Brand,
        val expMonth: Int,
        val expYear: Int,
        val status: PaymentSourceStatus?
)
