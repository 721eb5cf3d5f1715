package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class DoctorHandoffPage(
    override val uniqueEventId: String,
    override val botText: List<String>,
    val handoffState: DoctorHandoffState,
) : PageModel(uniqueEventId, botText) {

    /**
     * Returns a copy with [text] appended to [botText], unless [handoffState] is
     * [DoctorHandoffState.JOINED], in which case the copy keeps the current [botText].
     */
    override fun processBotMessage(text: String): PageModel {
        // JOINED is the only state that ignores bot messages; WAITING and CLAIMED both append
        // them. copy() returns an equal new instance.
        return if (handoffState != DoctorHandoffState.JOINED) {
            copy(botText = botText + text)
        } else copy()
    }
}
