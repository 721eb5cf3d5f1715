/*
 * Page model pairing bot text with the accepted FreeResponseInputType kinds and a list of
 * skip-option strings.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class FreeResponsePage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val inputTypes: List<FreeResponseInputType>,
    val skipOptions: List<String>,
) : PageModel(uniqueEventId, botText)
