/*
 * Reuses the bot message layout's TextView and recolors its text once, at construction, so
 * clinician claim messages look different.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.TextView
import com.fendetra.patientapp.R

class ClinicianClaimMessageViewHolder(view: View) : InScrollViewHolder(view) {
  val botMessage: TextView = view.findViewById<TextView>(R.id.bot_chat_single_message).apply {
    // The one-argument getColor is deprecated in favor of a theme-aware overload, so the warning
    // is suppressed here.
    @Suppress("DEPRECATION")
    setTextColor(view.resources.getColor(R.color._986c_white))
  }
}
