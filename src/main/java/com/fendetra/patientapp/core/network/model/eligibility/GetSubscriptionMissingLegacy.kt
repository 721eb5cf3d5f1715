/*
 * Legacy counterpart of GetSubscriptionMissing, a data-free singleton of
 * GetSubscriptionResponseLegacy.
 */
package com.fendetra.patientapp.core.network.model.eligibility

object GetSubscriptionMissingLegacy : GetSubscriptionResponseLegacy()
