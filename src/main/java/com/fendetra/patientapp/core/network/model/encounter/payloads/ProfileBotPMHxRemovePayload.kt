/*
 * Payload whose only data is the Int addEventSequence.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ProfileBotPMHxRemovePayload(
    val addEventSequence: Int,
) : EncounterEventPayload
