/*
 * Has no fields, so only its type carries meaning.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class ProfileBotAllergiesStartPayload : EncounterEventPayload
