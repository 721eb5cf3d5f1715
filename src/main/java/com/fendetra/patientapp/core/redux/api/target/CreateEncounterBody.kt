/*
 * Request body serialized for EncounterApiTarget.create; originEncounterId may be null.
 */
package com.fendetra.patientapp.core.redux.api.target

data class CreateEncounterBody(
    val patientId: String,
    val legalAttestation: Boolean,
    val originEncounterId: String?,
    val patientTimeZone: String
)
