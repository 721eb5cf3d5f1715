package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

/**
 * [finalMessage] indicates whether this is the last bot message from a message group.
 */
data class BotMessageViewModel(
    val content: String,
    val finalMessage: Boolean
) : InScrollViewModel()
