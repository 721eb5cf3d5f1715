package com.fendetra.patientapp.core.redux.state

/**
 * Both collections use file ids; defaults mean nothing loaded or pending.
 */
data class AttachmentState(
    // Maps file ids to Base 64 encoded strings
    val attachments: Map<String, String> = emptyMap(),
    // Set of files ids currently being fetched
    val fetching: Set<String> = emptySet()
)
