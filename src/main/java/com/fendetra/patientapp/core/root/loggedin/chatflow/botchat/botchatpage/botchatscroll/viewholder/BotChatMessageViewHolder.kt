/*
 * Holds the one TextView that shows a single bot text message in the chat list, looked up once
 * when the holder is built.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.TextView
import com.fendetra.patientapp.R

/**
 * A ViewHolder for the bot's textual messages.
 */
class BotChatMessageViewHolder(view: View) : InScrollViewHolder(view) {
  val botMessage: TextView = view.findViewById(R.id.bot_chat_single_message)
}
