/*
 * Legacy success outcome wrapping a GetSingleSubscriptionResponseLegacy, whose dates are Joda
 * LocalDate values.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class GetSubscriptionSuccessLegacy(
    val body: GetSingleSubscriptionResponseLegacy,
) : GetSubscriptionResponseLegacy()
