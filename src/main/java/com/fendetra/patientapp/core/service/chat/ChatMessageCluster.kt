/*
 * Chat content that groups several messages under a single flag for patient authorship.
 */
package com.fendetra.patientapp.core.service.chat

data class ChatMessageCluster(
        val messages: List<UIChatMessage>,
        val authoredByPatient: Boolean,
) : UIChatMessageContent
