/*
 * Builds an eligibility search body where every field defaults to null, so callers set only the
 * identifiers they have, plus an optional special access token.
 */
package com.fendetra.patientapp.core.network.model.eligibility

import com.fendetra.patientapp.core.network.model.LocalDateIso

data class EligibilitySearchRequest(
  val last4ssn: String? = null,
  val sponsorEmail: String? = null,
  val primaryDob: LocalDateIso? = null,
  val specialAccessToken: String? = null,
)
