/*
 * Returns at most one PlanV2, which may be null, alongside the AdditionalData kinds listed as
 * disambiguatingFields.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class EligibilitySearchResponse(
  val plan: PlanV2?,
  val disambiguatingFields: List<AdditionalData>,
)
