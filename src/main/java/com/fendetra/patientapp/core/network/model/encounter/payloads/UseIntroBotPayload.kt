/*
 * Payload with no fields, so its type alone identifies the event.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class UseIntroBotPayload : EncounterEventPayload
