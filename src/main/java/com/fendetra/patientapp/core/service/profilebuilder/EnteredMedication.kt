/*
 * One medication rebuilt from an add event, with its matchable sequence.
 */
package com.fendetra.patientapp.core.service.profilebuilder

data class EnteredMedication(
  val name: String,
  val dosage: String,
  val frequency: String?,
  val eventSequence: Int?
)
