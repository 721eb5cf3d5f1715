/*
 * Row model for a missed call; providerName may be null, so its view must cope with a missing
 * name.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class CallMissedViewModel(
        override val id: String?,
        val type: StreamType,
        val timestamp: String,
        val providerName: String?
) : ChatMessageViewModel
