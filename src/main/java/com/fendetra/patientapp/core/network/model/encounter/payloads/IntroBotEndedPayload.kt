/*
 * Has no fields; its meaning lies wholly in its type.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class IntroBotEndedPayload : EncounterEventPayload
