/*
 * Chat content for a missed call of a given stream type. The provider name may be null.
 */
package com.fendetra.patientapp.core.service.chat

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class MissedCallMessage(
        val type: StreamType,
        val providerName: String?,
) : UIChatMessageContent
