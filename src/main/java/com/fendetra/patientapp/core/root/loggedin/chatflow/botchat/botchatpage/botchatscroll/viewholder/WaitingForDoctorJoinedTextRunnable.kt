/*
 * When run, has the holder's view announce the stored joined text to accessibility services such
 * as screen readers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

class WaitingForDoctorJoinedTextRunnable(
  private val holder: WaitingForDoctorViewHolder,
  private val joinedText: String
) : Runnable {
  override fun run() {
    holder.view.announceForAccessibility(joinedText)
  }
}
