/*
 * Holds the personal details that PersonalInformationView copies into its text fields; the second
 * address line and the email may be null.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

data class PersonalInformationViewModel(
  val fullName: String,
  val preferredName: CharSequence,
  val dateOfBirth: String,
  val sex: String,
  val sexAssignedAtBirth: CharSequence,
  val gender: CharSequence,
  val language: String,
  val addressLineOne: CharSequence,
  val addressLineTwo: String?,
  val emailAddress: String?
)
