/*
 * Kinds of sponsor that every SponsoredPlan must name through sponsorType.
 */
package com.fendetra.patientapp.core.network.model.eligibility

enum class SponsorType {
  COMMERCIAL, UNIVERSITY, FREE_TRIAL_PERIOD,
}
