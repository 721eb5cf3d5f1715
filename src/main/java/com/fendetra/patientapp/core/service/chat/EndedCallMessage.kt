/*
 * Chat content summarizing a finished call by its stream type and its length in whole minutes.
 */
package com.fendetra.patientapp.core.service.chat

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class EndedCallMessage(
        val durationMinutes: Int,
        val type: StreamType,
) : UIChatMessageContent
