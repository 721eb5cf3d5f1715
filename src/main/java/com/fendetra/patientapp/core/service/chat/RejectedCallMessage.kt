package com.fendetra.patientapp.core.service.chat

import com.fendetra.patientapp.core.network.model.encounter.StreamType

/**
 * A call the patient declined before answering it.
 */
data class RejectedCallMessage(
        val type: StreamType,
) : UIChatMessageContent
