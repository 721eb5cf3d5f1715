/*
 * Data-free singleton case of the sealed GetSubscriptionResponse, matched by identity rather than
 * by fields.
 */
package com.fendetra.patientapp.core.network.model.eligibility

object GetSubscriptionFailure : GetSubscriptionResponse()
