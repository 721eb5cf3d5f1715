/*
 * Chat page pairing bot text with medical history entries; new bot messages return it unchanged,
 * through the base default.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedicalHistory

data class PastMedicalHistoryPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val items: List<EnteredMedicalHistory>,
) : PageModel(uniqueEventId, botText)
