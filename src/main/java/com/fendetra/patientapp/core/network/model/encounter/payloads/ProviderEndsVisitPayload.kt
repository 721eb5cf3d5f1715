package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Empty payload with no fields, and unlike a data class it has no value-based equals.
 */
class ProviderEndsVisitPayload : EncounterEventPayload
