/*
 * Has no fields, so the class itself, not any data, conveys the event.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class InitiateHandoffPayload : EncounterEventPayload
