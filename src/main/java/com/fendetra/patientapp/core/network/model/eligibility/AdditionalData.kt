/*
 * Lists the three kinds of extra identifying data an eligibility search can involve.
 */
package com.fendetra.patientapp.core.network.model.eligibility

enum class AdditionalData {
  LAST_4_SSN,
  SPONSOR_EMAIL,
  PRIMARY_DOB,
}
