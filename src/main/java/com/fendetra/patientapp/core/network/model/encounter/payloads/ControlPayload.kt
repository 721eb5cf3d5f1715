/*
 * Carries a single ControlEventType value as an encounter event payload.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

import com.fendetra.patientapp.core.network.model.encounter.ControlEventType

data class ControlPayload(
    val controlEventType: ControlEventType,
) : EncounterEventPayload
