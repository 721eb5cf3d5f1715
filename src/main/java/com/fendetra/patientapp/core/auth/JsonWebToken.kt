/*
 * Holds a token as header and payload maps plus raw signature bytes.
 */
package com.fendetra.patientapp.core.auth

data class JsonWebToken(
  val header: Map<String, Any?>,
  val payload: Map<String, Any?>,
  val signature: List<Byte>
)
