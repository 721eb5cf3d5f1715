/*
 * Display strings for the bio; every field may be null.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio

data class ClinicianBioViewModel(
  val photoUri: String?,
  val nameLine: String?,
  val specialtyLine: String?,
  val licenseLine: String?,
  val funFact: String?
)
