package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Payload with a single providerId that, unlike ProviderCredentialsPayload's, may be null.
 */
data class ProviderClaimsPayload(
    val providerId: String?,
) : EncounterEventPayload
