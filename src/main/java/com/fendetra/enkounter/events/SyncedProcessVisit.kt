package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.extensions.participantReference

// Returns a copy of the visit with the synced question appended to its conversations.
internal class SyncedProcessVisit(
    private val visit: Visit,
    private val synced: Question.Synced,
    private val metadata: Metadata
) : () -> Visit {
    override fun invoke(): Visit {
        // Only conversations are replaced; every other field of the visit carries over, and the
        // transcript item's participant reference comes from the metadata.
        return visit.copy(conversations = visit.conversations.addTranscriptItems(
            with(synced) { questionToTranscriptItem(participantReference(metadata)) }
        ))
    }
}
