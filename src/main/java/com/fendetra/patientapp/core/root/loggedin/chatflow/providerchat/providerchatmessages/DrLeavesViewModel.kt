/*
 * Row model marking a doctor leaving, with its display timestamp.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

data class DrLeavesViewModel(
        override val id: String?,
        val timestamp: String
) : ChatMessageViewModel
