/*
 * Bundles the answerer's identity with the list of submitted challenge answers.
 */
package com.fendetra.patientapp.core.auth

data class SubmitChallengeAnswerRequest(
  val identity: ChallengeAnswerIdentity,
  val challenges: List<ChallengeAnswer>
)
