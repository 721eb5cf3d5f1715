package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.impl.EncounterFeatureFlagServiceImpl

class EncounterFeatureFlagServiceModule {

    fun provideEncounterFeatureFlagService(
        featureFlagService: FeatureFlagService,
        encounterService: EncounterService
    ): EncounterFeatureFlagServiceImpl {
        // The third argument is the fixed string "release" for every build. Changing it means
        // editing this literal.
        return EncounterFeatureFlagServiceImpl(
            featureFlagService,
            encounterService,
            "release"
        )
    }
}
