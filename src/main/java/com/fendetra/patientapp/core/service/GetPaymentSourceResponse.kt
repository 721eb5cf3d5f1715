/*
 * Sealed root of payment-source results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetPaymentSourceResponse
