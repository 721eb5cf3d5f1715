/*
 * Empty payload class whose type alone marks the event it stands for.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class ProfileBotMedicationDonePayload : EncounterEventPayload
