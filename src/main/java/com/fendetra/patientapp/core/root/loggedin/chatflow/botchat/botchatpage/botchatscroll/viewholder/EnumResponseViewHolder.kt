package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

/**
 * A ViewHolder which holds the set of option buttons for an enum response.
 */
class EnumResponseViewHolder(val view: View, val listener: InScrollItemListener) : InScrollViewHolder(view) {
  /**
   * Container for the option buttons; a layout without this id fails when the holder is built.
   */
  val linearLayout: LinearLayout = view.findViewById(R.id.enum_options)
}
