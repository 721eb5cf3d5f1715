/*
 * Describes a medication by name and dosage, while the frequency and the medication link may be
 * null.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ProfileBotMedicationAddPayload(
    val medicationName: String,
    val dosage: String,
    val frequency: String?,
    val medicationLink: String?,
) : EncounterEventPayload
