package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

/**
 * Text row from the clinician; authorPhoto is NoPhoto on all but the last row of a cluster.
 */
data class TheirTextViewModel(
  override val id: String?,
  val text: String,
  val authorPhoto: AuthorPhoto
) : ChatMessageViewModel
