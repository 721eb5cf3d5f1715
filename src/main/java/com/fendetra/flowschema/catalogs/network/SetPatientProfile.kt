/*
 * Pairs a request of optional patient profile fields with a serializable response of profile
 * values.
 */
package com.fendetra.flowschema.catalogs.network

import com.fendetra.flowschema.catalogs.network.shared.Sex
import kotlinx.serialization.Serializable

internal class SetPatientProfile {

  /**
   * Every field defaults to null, so a request may carry any subset of them.
   */
  data class Request internal constructor(
    val patientId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dob: String?     = null,
    val sex: Sex?        = null,
    val zip: String?     = null,
    val email: String?     = null,
  ): RequestData

  /**
   * Keys absent from decoded input fall back to empty strings and FEMALE.
   */
  @Serializable
  data class Response internal constructor(
    val firstName: String      = "",
    val lastName: String       = "",
    val dob: String            = "",
    val sex: Sex               = Sex.FEMALE,
    val zip: String            = "",
    val email: String          = "",
  ): ResponseShape
}
