package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Catch-all EncounterEventPayload type for unknown event payload types
 */
class UnknownEventPayload : EncounterEventPayload
