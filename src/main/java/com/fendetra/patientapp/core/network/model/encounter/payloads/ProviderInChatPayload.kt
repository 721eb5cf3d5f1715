package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Payload with a single nullable providerId, the same shape as ProviderClaimsPayload.
 */
data class ProviderInChatPayload(
    val providerId: String?,
) : EncounterEventPayload
