/*
 * Decides whether an HSA subscriber must update account payment details, with one method for the
 * current subscription model and one for the legacy model; both take the result of a
 * payment-source lookup rather than a bare payment source.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy

interface SubscriptionRequirementsService {
    fun requiresAccountUpdateForHsa(
        paymentSourceResponse: GetPaymentSourceResponse,
        subscription: GetSingleSubscriptionResponse,
    ): Boolean
    fun requiresAccountUpdateForHsaLegacy(
        paymentSourceResponse: GetPaymentSourceResponse,
        subscriptionLegacy: GetSingleSubscriptionResponseLegacy,
    ): Boolean
}
