package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

/**
 * A picked option's text; clarification is null when none applies.
 */
internal data class SelectedStructuredOption(
    val optionText: String,
    val clarification: String?
)
