/*
 * Combines the feature flag service, the encounter service and this build's type into the
 * encounter-specific flag service.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.impl.EncounterFeatureFlagServiceImpl

class EncounterFeatureFlagServiceModule {

    /**
     * Declared to return the concrete EncounterFeatureFlagServiceImpl. The factory exposes it as
     * EncounterFeatureFlagService, which compiles only because the implementation is a subtype.
     */
    fun provideEncounterFeatureFlagService(
        featureFlagService: FeatureFlagService,
        encounterService: EncounterService
    ): EncounterFeatureFlagServiceImpl {
        // The third argument is the build type of this build.
        return EncounterFeatureFlagServiceImpl(
            featureFlagService,
            encounterService,
            BuildConfig.BUILD_TYPE
        )
    }
}
