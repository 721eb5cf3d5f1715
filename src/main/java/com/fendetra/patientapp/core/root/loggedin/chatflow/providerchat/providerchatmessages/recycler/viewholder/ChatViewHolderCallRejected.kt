/*
 * Keeps the card root and header text of a call-rejected card for a CallRejectedViewModel.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatCardView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CallRejectedViewModel

class ChatViewHolderCallRejected(view: View) : ChatViewHolder<CallRejectedViewModel>(view) {
  /**
   * Throws while the holder is built unless the inflated root view is a ChatCardView.
   */
  val chatCard: ChatCardView = view as ChatCardView
  val header: TextView = view.findViewById(R.id.chat_card_call_rejected_header)
}
