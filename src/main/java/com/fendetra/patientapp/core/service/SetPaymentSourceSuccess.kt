/*
 * Singleton outcome reporting that the payment source was set successfully.
 */
package com.fendetra.patientapp.core.service

object SetPaymentSourceSuccess : SetPaymentSourceResponse()
