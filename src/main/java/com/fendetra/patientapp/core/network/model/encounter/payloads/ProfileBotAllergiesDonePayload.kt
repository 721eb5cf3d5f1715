/*
 * Has no fields and, unlike the data-class payloads, gets no generated equals.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class ProfileBotAllergiesDonePayload : EncounterEventPayload
