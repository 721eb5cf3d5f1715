/*
 * Row model for a rejected call, holding the stream type and a preformatted display timestamp.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class CallRejectedViewModel(
        override val id: String?,
        val type: StreamType,
        val timestamp: String
) : ChatMessageViewModel
