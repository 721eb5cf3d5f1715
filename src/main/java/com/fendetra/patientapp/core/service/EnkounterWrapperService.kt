package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.util.USStatesAndTerritories

import io.reactivex.Single

interface EnkounterWrapperService {
    /**
     * Single emits exactly one EnkounterResponse or an error, so callers must handle both.
     */
    fun getEncounterData(shouldGetNewVisit: Boolean,
                         stateCode: USStatesAndTerritories,
                         isSandbox : Boolean) : Single<EnkounterResponse>
}
