/*
 * One allergy rebuilt from an add event, with the sequence a remove event matches.
 */
package com.fendetra.patientapp.core.service.profilebuilder

data class EnteredAllergy(
  val name: String,
  val reaction: List<String>,
  val eventSequence: Int?
)
