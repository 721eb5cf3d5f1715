/*
 * Page model offering a list of string options beside its bot text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class EnumResponsePage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val options: List<String>,
) : PageModel(uniqueEventId, botText)
