/*
 * Row model marking a coach leaving, with a preformatted timestamp.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

data class CoachLeavesViewModel(
        override val id: String?,
        val timestamp: String
) : ChatMessageViewModel
