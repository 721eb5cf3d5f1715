package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Payload holding one required, non-null providerId string.
 */
data class ProviderCredentialsPayload(
    val providerId: String,
) : EncounterEventPayload
