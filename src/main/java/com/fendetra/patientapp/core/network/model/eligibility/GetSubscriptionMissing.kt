/*
 * Second data-free singleton of GetSubscriptionResponse, separate from GetSubscriptionFailure so
 * the two outcomes stay distinguishable.
 */
package com.fendetra.patientapp.core.network.model.eligibility

object GetSubscriptionMissing : GetSubscriptionResponse()
