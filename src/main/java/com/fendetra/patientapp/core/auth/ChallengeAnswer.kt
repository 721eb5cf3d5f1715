/*
 * Pairs a challenge name with the answer given, both as plain strings.
 */
package com.fendetra.patientapp.core.auth

data class ChallengeAnswer(
  val name: String,
  val answer: String
)
