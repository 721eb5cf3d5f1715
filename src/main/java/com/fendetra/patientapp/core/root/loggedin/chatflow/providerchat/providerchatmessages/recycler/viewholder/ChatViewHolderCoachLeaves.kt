/*
 * Keeps a coach-left card for a CoachLeavesViewModel: the card root, a header, a subheader and one
 * string resource.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatCardView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CoachLeavesViewModel

class ChatViewHolderCoachLeaves(view: View) : ChatViewHolder<CoachLeavesViewModel>(view) {
  val chatCard: ChatCardView = view as ChatCardView
  /**
   * Uses the same view id as the header in ChatViewHolderDrLeaves, so both holders find their
   * header under one id.
   */
  val header: TextView = view.findViewById(R.id.chat_dr_stepped_out)
  val subheader: TextView = view.findViewById(R.id.chat_dr_stepped_out_subheader)

  val coachLeaveString: String = view.resources.getString(R.string._986c_coach_stepped_out)
}
