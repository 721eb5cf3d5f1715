package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

/**
 * The time row under a cluster of messages, aligned to the side of whoever wrote them.
 */
data class TimestampViewModel(
  override val id: String?,
  val value: String,
  val authoredByPatient: Boolean
) : ChatMessageViewModel
