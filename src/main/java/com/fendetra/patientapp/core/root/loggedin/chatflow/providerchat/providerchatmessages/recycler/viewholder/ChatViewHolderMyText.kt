/*
 * Holds the one text view of a MyTextViewModel message, found by id when the holder is built; a
 * missing view makes construction throw.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.MyTextViewModel

class ChatViewHolderMyText(view: View) : ChatViewHolder<MyTextViewModel>(view) {
  val messageText: TextView = view.findViewById(R.id.chat_message_bubble_me_text)
}
