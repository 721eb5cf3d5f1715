/*
 * Holds the free-text field of a response and exposes its text changes as a stream built on
 * demand.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.EditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener
import com.fendetra.patientapp.core.util.textValue

/**
 * A ViewHolder with a text field for a free-text response.
 */
class TextResponseViewHolder(val view: View, val listener: InScrollItemListener) : InScrollViewHolder(view) {
  val editText: EditText = view.findViewById(R.id.edit_text_response)
  /**
   * Built on first access and then kept, so every later read returns the same object; the false
   * argument is passed to textValue unchanged.
   */
  val textChanges by lazy { editText.textValue(false) }
}
