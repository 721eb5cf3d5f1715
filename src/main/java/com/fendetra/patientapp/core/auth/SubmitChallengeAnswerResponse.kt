/*
 * Holds an access token and two refresh tokens, either of which may be null.
 */
package com.fendetra.patientapp.core.auth

data class SubmitChallengeAnswerResponse(
  val accessToken: String,
  val refreshToken: String?,
  val legacyRefreshToken: String?
)
