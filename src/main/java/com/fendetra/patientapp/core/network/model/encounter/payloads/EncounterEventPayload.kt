/*
 * Empty marker interface that gives the encounter payload types one common supertype.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

interface EncounterEventPayload
