/*
 * Carries a token, its type and the owning account id for revocation.
 */
package com.fendetra.patientapp.core.auth

data class RevokeTokenRequest(
  val token: String,
  val tokenType: String,
  val accountId: String
)
