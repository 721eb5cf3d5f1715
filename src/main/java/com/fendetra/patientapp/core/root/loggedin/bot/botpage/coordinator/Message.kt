package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

/**
 * One bot message of a page, shown before the page's Input.
 */
data class Message(val text: String) : SequencedItem()
