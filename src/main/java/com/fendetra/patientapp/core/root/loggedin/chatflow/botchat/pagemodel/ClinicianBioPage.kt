/*
 * Page model that gives PageModel an empty bot-text list and always requests the clinician-claim
 * background.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class ClinicianBioPage(
    override val uniqueEventId: String,
    val providerId: String?,
) : PageModel(uniqueEventId, emptyList()) {
    override val useClinicianClaimBackground: Boolean get() = true
}
