/*
 * Data-free singleton case of the sealed GetSubscriptionResponseLegacy; being one instance, it can
 * be compared with ==.
 */
package com.fendetra.patientapp.core.network.model.eligibility

object GetSubscriptionFailureLegacy : GetSubscriptionResponseLegacy()
