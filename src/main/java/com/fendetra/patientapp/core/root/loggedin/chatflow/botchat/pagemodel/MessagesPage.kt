/*
 * Chat page of plain bot text that grows as each new bot message arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class MessagesPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
) : PageModel(uniqueEventId, botText) {
    override fun processBotMessage(text: String): PageModel {
        // Appending builds a new list and page, so the earlier page stays unchanged.
        return copy(botText = botText + listOf(text))
    }
}
