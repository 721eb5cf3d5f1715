/*
 * Holds five nullable display strings that together describe one referral.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

data class ReferralV2ViewModel(
  val headerText: String?,
  val specialtyText: String?,
  val referrerText: String?,
  val urgencyText: String?,
  val bodyText: String?,
)
