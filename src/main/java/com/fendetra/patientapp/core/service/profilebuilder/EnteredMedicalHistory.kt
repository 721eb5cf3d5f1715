/*
 * One past condition rebuilt from an add event, with its matchable sequence.
 */
package com.fendetra.patientapp.core.service.profilebuilder

data class EnteredMedicalHistory(
  val condition: String,
  val yearDiagnosed: String,
  val eventSequence: Int?
)
