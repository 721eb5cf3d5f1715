/*
 * Wraps a single ChatMessage so it can travel as an encounter event payload.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

import com.fendetra.patientapp.core.network.model.encounter.ChatMessage

data class ChatMessagePayload(
    val chatMessage: ChatMessage,
) : EncounterEventPayload
