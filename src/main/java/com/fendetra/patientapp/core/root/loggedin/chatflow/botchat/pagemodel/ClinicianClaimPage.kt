package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class ClinicianClaimPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val options: List<String>,
) : PageModel(uniqueEventId, botText) {
    /**
     * Always true, the same as ClinicianBioPage.
     */
    override val useClinicianClaimBackground: Boolean get() = true

    /**
     * Appends [text] to [botText] only while [options] is empty; otherwise returns this page
     * unchanged.
     */
    override fun processBotMessage(text: String): PageModel =
        if (options.isEmpty()) copy(botText = botText + text) else this
}
