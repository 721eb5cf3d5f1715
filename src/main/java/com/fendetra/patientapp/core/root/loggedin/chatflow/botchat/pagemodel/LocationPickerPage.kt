/*
 * Page model holding bot text plus a list of location options as plain strings.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class LocationPickerPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val options: List<String>,
) : PageModel(uniqueEventId, botText)
