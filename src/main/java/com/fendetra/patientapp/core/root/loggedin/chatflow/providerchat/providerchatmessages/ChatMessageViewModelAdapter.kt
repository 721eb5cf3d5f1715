package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.style
import com.fendetra.patientapp.core.service.chat.UIChatMessage

class ChatMessageViewModelAdapter(
        private val resources: Resources
) {
    /**
     * Failed sends keep the message's own timestamp text; successful ones use the sent template,
     * or the sending label while sent is still null.
     */
    fun sentTimestamp(success: Boolean, message: UIChatMessage): String =
            if (!success)
                message.sentTimestampOrEmpty()
            else message.sent?.let { sent ->
                resources.getString(R.string._986c_chat_sent_template, style.asChatTimestamp(sent))
            } ?: resources.getString(R.string._986c_chat_sending)
}
