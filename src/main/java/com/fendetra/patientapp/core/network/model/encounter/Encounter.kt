/*
 * Gson model of one encounter, combining its metadata, its list of events and a nullable next
 * token.
 */
package com.fendetra.patientapp.core.network.model.encounter

import com.google.gson.annotations.SerializedName

data class Encounter(
    @SerializedName("encounter_data") val metadata: EncounterMetadata,
    @SerializedName("encounter_events") val eventStream: List<EncounterEvent>,
    @SerializedName("next_token") val nextToken: Int?
)
