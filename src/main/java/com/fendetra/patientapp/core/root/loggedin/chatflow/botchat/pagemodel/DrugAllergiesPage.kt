/*
 * Chat page model that forwards its bot text to PageModel and adds a list of EnteredAllergy items.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

import com.fendetra.patientapp.core.service.profilebuilder.EnteredAllergy

data class DrugAllergiesPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val items: List<EnteredAllergy>,
) : PageModel(uniqueEventId, botText)
