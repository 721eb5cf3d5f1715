/*
 * Row model for a finished call, carrying its length in minutes, stream type and display
 * timestamp.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class CallEndedViewModel(
        override val id: String?,
        val durationMinutes: Int,
        val type: StreamType,
        val timestamp: String
) : ChatMessageViewModel
