/*
 * Holds one encounter's serializable summary: its ids, event sequence number, timestamps and open
 * flag.
 */
package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable

@Serializable
data class EncounterData(
    val encounter_id: String,

    val event_sequence: Int,
    val patient_id: String,
    val account_id: String,
    val last_activity_on: Long? = null,
    val created_on: Long?,
    val is_open: Boolean,
)
