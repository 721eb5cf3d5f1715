/*
 * Chat page model that forwards its bot text to PageModel and adds a list of EnteredMedication
 * items.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedication

data class CurrentMedicationsPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val items: List<EnteredMedication>,
) : PageModel(uniqueEventId, botText)
