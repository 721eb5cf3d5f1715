/*
 * Field-less payload; as a plain class, two instances never compare equal.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class ProfileBotPMHxDonePayload : EncounterEventPayload
