/*
 * Gson model of an encounter's id, last activity time, and the nullable event_sequence value
 * stored as next.
 */
package com.fendetra.patientapp.core.network.model.encounter

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class EncounterMetadata(
    @SerializedName("encounter_id")
    val id: String,
    @SerializedName("last_activity_on") val lastActivityOn: DateTime,
    @SerializedName("event_sequence") val next: Int?
)
