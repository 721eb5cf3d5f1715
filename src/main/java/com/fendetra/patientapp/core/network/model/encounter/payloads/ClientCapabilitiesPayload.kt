/*
 * Pairs boolean capability flags with string details, both maps keyed by string names.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class ClientCapabilitiesPayload(val capabilitiesMap: Map<String, Boolean>, val detailsMap: Map<String, String>)
    : EncounterEventPayload
