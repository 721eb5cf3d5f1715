/*
 * Holds the content text and leave button of a visit-ended card for a VisitEndedViewModel, along
 * with the listener passed in for that card.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.VisitEndedViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatViewHolderListener

class ChatViewHolderVisitEnded(view: View, val listener: ChatViewHolderListener) : ChatViewHolder<VisitEndedViewModel>(view) {
  val content: TextView = view.findViewById(R.id.visit_ended_content)
  /**
   * The view under this id must be a Button, or construction throws.
   */
  val leaveButton: Button = view.findViewById(R.id.leave_button)
}
