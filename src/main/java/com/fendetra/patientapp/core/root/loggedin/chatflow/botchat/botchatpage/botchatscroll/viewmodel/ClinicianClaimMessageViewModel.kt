package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

/**
 * [finalMessage] indicates whether this is the last clinician claim message from a message group.
 */
data class ClinicianClaimMessageViewModel(
    val content: String,
    val finalMessage: Boolean
) : InScrollViewModel()
