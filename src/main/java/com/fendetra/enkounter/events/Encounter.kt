/*
 * Pairs one encounter's serializable header data with the list of synced events recorded for it.
 */
package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable

@Serializable
data class Encounter(
    val encounter_data: EncounterData,
    val encounter_events: List<SyncedEvent>
)
