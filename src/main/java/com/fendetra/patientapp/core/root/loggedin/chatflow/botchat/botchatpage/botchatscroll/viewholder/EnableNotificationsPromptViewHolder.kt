package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

/**
 * A ViewHolder for the prompt asking the user to enable notifications.
 */
class EnableNotificationsPromptViewHolder(val view: View, val listener: InScrollItemListener) :
  InScrollViewHolder(view)
