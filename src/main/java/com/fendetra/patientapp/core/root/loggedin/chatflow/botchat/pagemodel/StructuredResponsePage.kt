/*
 * Chat page with structured options and separate skip choices; the base default returns it
 * unchanged on bot messages.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class StructuredResponsePage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val options: List<StructuredOption>,
    val skipOptions: List<String>,
) : PageModel(uniqueEventId, botText)
