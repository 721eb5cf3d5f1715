/*
 * When run, has the holder's view announce the stored prepping text to accessibility services such
 * as screen readers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

class WaitingForDoctorPreppingTextRunnable(
  private val holder: WaitingForDoctorViewHolder,
  private val preppingText: String
) : Runnable {
  override fun run() {
    holder.view.announceForAccessibility(preppingText)
  }
}
