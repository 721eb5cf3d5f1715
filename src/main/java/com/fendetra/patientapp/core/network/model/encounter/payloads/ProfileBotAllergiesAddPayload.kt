/*
 * Describes one allergy with its list of reactions and a medication link that may be null.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ProfileBotAllergiesAddPayload(
    val allergy: String,
    val reactions: List<String>,
    val medicationLink: String?,
) : EncounterEventPayload
