/*
 * Singleton payment-source error, distinct from a success holding null.
 */
package com.fendetra.patientapp.core.service

object GetPaymentSourceError : GetPaymentSourceResponse()
