/*
 * Sealed root of payment-source-setting outcomes, so a when over them can be exhaustive.
 */
package com.fendetra.patientapp.core.service

sealed class SetPaymentSourceResponse
