package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Carries no data, so its class is the only information it holds.
 */
class ProfileBotPMHxStartPayload : EncounterEventPayload
