/*
 * Holds one integer, an add-event sequence, and no other data.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ProfileBotAllergiesRemovePayload(
    val addEventSequence: Int,
) : EncounterEventPayload
