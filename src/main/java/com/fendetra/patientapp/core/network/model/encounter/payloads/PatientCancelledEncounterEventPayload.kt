/*
 * Has no fields; its type alone sets it apart from the other payloads.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class PatientCancelledEncounterEventPayload : EncounterEventPayload
