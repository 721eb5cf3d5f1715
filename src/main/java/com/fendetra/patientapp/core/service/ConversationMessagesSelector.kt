package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit

/**
 * Returns the [Visit.Conversation.messages] as a [Sequence] of [TranscriptItem]
 */
internal object ConversationMessagesSelector : (Visit.Conversation) -> Sequence<TranscriptItem> {
    /**
     * The sequence is lazy, so downstream filters and maps run per message when consumed rather
     * than building lists.
     */
    override fun invoke(conversation: Visit.Conversation) = conversation
        .messages
        .asSequence()
}
