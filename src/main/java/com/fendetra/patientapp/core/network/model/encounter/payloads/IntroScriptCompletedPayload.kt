/*
 * Carries no data, and as a plain class its instances compare by identity.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

class IntroScriptCompletedPayload : EncounterEventPayload
