/*
 * Holds the same optional search fields as EligibilitySearchRequest, except the access token is
 * carried in a field named token.
 */
package com.fendetra.patientapp.core.network.model.eligibility

import com.fendetra.patientapp.core.network.model.LocalDateIso

data class EligibilitySearchRequestLegacy(
  val last4ssn: String? = null,
  val sponsorEmail: String? = null,
  val primaryDob: LocalDateIso? = null,
  val token: String? = null,
)
