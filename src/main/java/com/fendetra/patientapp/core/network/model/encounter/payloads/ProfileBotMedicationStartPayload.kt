/*
 * Carries no fields and, like the allergy start payload, is identified by its type.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class ProfileBotMedicationStartPayload : EncounterEventPayload
