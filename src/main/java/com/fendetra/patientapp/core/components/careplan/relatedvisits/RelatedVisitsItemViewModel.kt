/*
 * One related visit: display text plus the encounter id reported on tap.
 */
package com.fendetra.patientapp.core.components.careplan.relatedvisits

data class RelatedVisitsItemViewModel(
  val description: String,
  val date: String,
  val encounterId: String
)
