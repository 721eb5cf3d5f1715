package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Field-less EncounterEventPayload with nothing to read beyond its type.
 */
class ProviderJoinsPayload : EncounterEventPayload
