package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

/**
 * A picked option's text; userInput (the clarifier's text) is null when none applies.
 */
data class SelectedStructuredOption(
    val optionText: String,
    val userInput: String?
)
