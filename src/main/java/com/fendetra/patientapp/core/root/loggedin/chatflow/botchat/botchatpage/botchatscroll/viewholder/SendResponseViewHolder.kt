/*
 * Holds a response picker's send button and the listener that the send action is meant for; no
 * click handler is attached inside the holder.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

/**
 * A ViewHolder which has a send button.
 */
class SendResponseViewHolder(val view: View, val listener: InScrollItemListener) : InScrollViewHolder(view) {
  val sendButton: Button = view.findViewById(R.id.picker_send_button)
}
