/*
 * Returns a list of Plan values instead of one PlanV2, plus the AdditionalData kinds listed as
 * disambiguatingFields.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class EligibilitySearchResponseLegacy(
  val plans: List<Plan>,
  val disambiguatingFields: List<AdditionalData>,
)
