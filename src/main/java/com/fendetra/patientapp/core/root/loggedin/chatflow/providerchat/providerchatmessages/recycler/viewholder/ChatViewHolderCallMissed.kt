/*
 * Keeps the views of a missed-call card for a CallMissedViewModel, plus a subheader template
 * string read once from resources.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatCardView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CallMissedViewModel

class ChatViewHolderCallMissed(view: View) : ChatViewHolder<CallMissedViewModel>(view) {
  val chatCard: ChatCardView = view as ChatCardView
  val header: TextView = view.findViewById(R.id.chat_card_call_missed_header)
  val subHeader: TextView = view.findViewById(R.id.chat_card_call_missed_subheader)

  /**
   * Resolved once, when the holder is created, and kept for the holder's lifetime, so a change of
   * locale needs a new holder.
   */
  val subHeaderTemplate: String =
    view.resources.getString(R.string._986c_call_missed_provider_tried_template)
}
