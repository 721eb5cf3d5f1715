/*
 * Identifies who answers challenges by a non-null phone number and an optional account id.
 */
package com.fendetra.patientapp.core.auth

data class ChallengeAnswerIdentity(
  val phoneNumber: String,
  val accountId: String?
)
