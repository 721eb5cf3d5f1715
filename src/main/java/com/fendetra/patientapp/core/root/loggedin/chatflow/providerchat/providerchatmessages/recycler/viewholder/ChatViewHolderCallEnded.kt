/*
 * Keeps the views of a call-ended card for a CallEndedViewModel: the card root, the header and
 * duration texts, and the root's Resources.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.content.res.Resources
import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatCardView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CallEndedViewModel

class ChatViewHolderCallEnded(view: View) : ChatViewHolder<CallEndedViewModel>(view) {
  /**
   * The inflated root view must itself be a ChatCardView, or this cast throws while the holder is
   * being built.
   */
  val chatCard: ChatCardView = view as ChatCardView
  val header: TextView = view.findViewById(R.id.chat_card_call_ended_header)
  val duration: TextView = view.findViewById(R.id.chat_card_call_ended_duration)

  val resources: Resources = view.resources
}
