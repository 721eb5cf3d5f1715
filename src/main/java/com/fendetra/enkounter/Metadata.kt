/*
 * Pairs an integer next, starting at zero, with a list of synced events.
 */
package com.fendetra.enkounter

import com.fendetra.enkounter.events.SyncedEvent

data class Metadata(
    val next: Int = 0,
    val events: List<SyncedEvent> = emptyList(),
)
