package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

/**
 * A ViewHolder with a prompt button which opens a modal for the user's response.
 */
class ModalPromptViewHolder(val view: View, val listener: InScrollItemListener) : InScrollViewHolder(view) {
  /**
   * Button that opens the response modal; its click handling is wired elsewhere through listener.
   */
  val promptButton: Button = view.findViewById(R.id.modal_prompt_button)
}
