/*
 * Singleton outcome reporting that setting a payment source failed at the network level.
 */
package com.fendetra.patientapp.core.service

object SetPaymentSourceNetworkError : SetPaymentSourceResponse()
