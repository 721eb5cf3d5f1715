/*
 * Holds only an integer add-event sequence, with the same shape as the allergy removal payload.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ProfileBotMedicationRemovePayload(
    val addEventSequence: Int,
) : EncounterEventPayload
