/*
 * Result case that wraps the EncounterMetadata returned when an encounter is created.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata

data class CreateEncounterSuccess(val createEncounterResponse: EncounterMetadata) : CreateEncounterResult()
