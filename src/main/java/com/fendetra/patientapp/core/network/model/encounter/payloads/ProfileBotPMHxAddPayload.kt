/*
 * Carries a condition and a date, both non-null strings, as an EncounterEventPayload.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ProfileBotPMHxAddPayload(
    val condition: String,
    val date: String,
) : EncounterEventPayload
