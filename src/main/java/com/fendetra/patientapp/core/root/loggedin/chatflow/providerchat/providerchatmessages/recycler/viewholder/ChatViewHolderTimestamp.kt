/*
 * Binds a TimestampViewModel into a holder whose root view is itself the timestamp text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.TextView

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.TimestampViewModel

class ChatViewHolderTimestamp(view: View) : ChatViewHolder<TimestampViewModel>(view) {
  /**
   * Throws if the root view is not a TextView.
   */
  val timestamp: TextView = view as TextView
}
