package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

/**
 * [content] represents the text that is shown in the button.
 * [enabled] indicates whether the button is interactable.
 */
data class SendResponseViewModel(
    val content: String,
    val enabled: Boolean
) : InScrollViewModel()
