package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

/**
 * A ViewHolder which tells the user he/she is waiting for a response from the doctor.
 */
class WaitingForDoctorViewHolder(val view: View, val listener: InScrollItemListener) :
  InScrollViewHolder(view)
