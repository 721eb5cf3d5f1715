/*
 * Page model carrying only an event id and bot text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class DateOfBirthPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
) : PageModel(uniqueEventId, botText)
