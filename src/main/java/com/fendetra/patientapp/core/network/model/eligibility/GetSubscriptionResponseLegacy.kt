/*
 * Sealed root of the legacy outcomes, kept apart from GetSubscriptionResponse so legacy and
 * current results never mix in one when.
 */
package com.fendetra.patientapp.core.network.model.eligibility

sealed class GetSubscriptionResponseLegacy
