package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

/**
 * The visit-ended card of the transcript. shouldMentionReceipt matters only when carePlanComing.
 */
data class VisitEndedViewModel(
  override val id: String?,
  val carePlanComing: Boolean,
  val shouldMentionReceipt: Boolean
) : ChatMessageViewModel
