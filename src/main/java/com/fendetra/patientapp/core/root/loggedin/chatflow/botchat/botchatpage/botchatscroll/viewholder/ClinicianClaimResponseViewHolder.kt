/*
 * Keeps the container for a clinician claim's option buttons together with the listener that their
 * choices go to; the holder itself adds no buttons.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

class ClinicianClaimResponseViewHolder(val view: View, val listener: InScrollItemListener) :
  InScrollViewHolder(view) {
  /**
   * Uses the same container id as EnumResponseViewHolder, so both layouts must define
   * enum_options.
   */
  val linearLayout: LinearLayout = view.findViewById(R.id.enum_options)
}
