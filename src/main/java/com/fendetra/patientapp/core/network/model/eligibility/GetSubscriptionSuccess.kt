/*
 * Outcome of GetSubscriptionResponse that carries the parsed GetSingleSubscriptionResponse body.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class GetSubscriptionSuccess(
    val body: GetSingleSubscriptionResponse,
) : GetSubscriptionResponse()
