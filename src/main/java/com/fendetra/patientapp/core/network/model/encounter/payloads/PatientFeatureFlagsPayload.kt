/*
 * Holds feature flags as string values keyed by string names.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class PatientFeatureFlagsPayload(
    val featureFlagsMap: Map<String, String>,
) : EncounterEventPayload
