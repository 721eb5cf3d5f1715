package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService

import dagger.Module
import dagger.Provides

@Module
class ForceUpgradeAppActivityModule {
    /**
     * The four services are passed straight through, and the app version falls back to the
     * provider's default argument.
     */
    @Provides
    fun modalProvider(
        featureFlagService: FeatureFlagService,
        authService: AuthService,
        checkInService: CheckInService,
        visitSummaryService: VisitSummaryService
    ): RootBlockingModalProvider {
        return ForceUpgradeAppModalProvider(featureFlagService, authService, checkInService, visitSummaryService)
    }
}
