/*
 * Fetches encounter data once as a Single of EnkounterResponse; the fallback state code may be
 * null, while the two flags must be given.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.util.USStatesAndTerritories

import io.reactivex.Single

interface EnkounterWrapperService {
    fun getEncounterData(needsTranscript: Boolean,
                         fallbackUSStateCode: USStatesAndTerritories?,
                         isBehavioralHealthEnabled : Boolean) : Single<EnkounterResponse>
}
