/*
 * Keeps the card root, the header and one string resource for a provider-left card bound from a
 * DrLeavesViewModel.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatCardView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.DrLeavesViewModel

class ChatViewHolderDrLeaves(view: View) : ChatViewHolder<DrLeavesViewModel>(view) {
  val chatCard: ChatCardView = view as ChatCardView
  val header: TextView = view.findViewById(R.id.chat_dr_stepped_out)

  /**
   * Read from resources only once, when the holder is constructed.
   */
  val drLeaveString: String = view.resources.getString(R.string._986c_chat_dr_stepped_out)
}
