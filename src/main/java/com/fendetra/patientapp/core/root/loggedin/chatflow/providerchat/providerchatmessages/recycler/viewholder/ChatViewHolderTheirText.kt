/*
 * Holds the author photo, the message text and the enclosing bubble layout of a TheirTextViewModel
 * message.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.TheirTextViewModel

class ChatViewHolderTheirText(view: View) : ChatViewHolder<TheirTextViewModel>(view) {
  val authorPhoto: SimpleDraweeView = view.findViewById(R.id.chat_message_bubble_them_author)
  val message: TextView = view.findViewById(R.id.message_text)
  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout, or construction
   * throws.
   */
  val bubble: LinearLayout = view.findViewById(R.id.chat_message_bubble_them_bubble)
}
