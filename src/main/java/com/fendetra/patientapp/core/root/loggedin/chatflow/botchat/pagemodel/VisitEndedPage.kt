/*
 * Page of bot text only; later bot messages return it unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class VisitEndedPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
) : PageModel(uniqueEventId, botText)
