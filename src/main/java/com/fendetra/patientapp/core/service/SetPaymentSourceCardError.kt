/*
 * Singleton card-error case of SetPaymentSourceResponse.
 */
package com.fendetra.patientapp.core.service

object SetPaymentSourceCardError : SetPaymentSourceResponse()
