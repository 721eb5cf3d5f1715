package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService
import dagger.Module
import dagger.Provides

/**
 * The SDK build's force upgrade: one ForceUpgradeSdkLogic serves as root blocking modal and as
 * force upgrade detector.
 */
@Module
class ForceUpgradeSdkModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        fun feature(
            featureFlagService: FeatureFlagService,
            authService: AuthService,
            checkInService: CheckInService,
            visitSummaryService: VisitSummaryService
        ): ForceUpgradeSdkLogic = ForceUpgradeSdkLogic(featureFlagService, authService, checkInService, visitSummaryService)
    }
}
