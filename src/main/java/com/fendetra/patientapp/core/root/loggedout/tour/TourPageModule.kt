/*
 * Provides the tour page service for the tour scope, combining the feature flag's Single with the
 * optional partner binding so StandardTourPageService can decide whether to put the partner page
 * first.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import com.fendetra.patientapp.core.service.FeatureFlagService

import dagger.Module
import dagger.Provides

@Module
internal class TourPageModule {
    @TourScope
    @Provides
    internal fun tourPageService(
            featureFlagService: FeatureFlagService,
            partner: ExpeditedOnboardingPartnerProvider.Partner?,
    ): TourPageService {
        return StandardTourPageService(
                enableBSWHOnboarding = featureFlagService.enableBSWHOnboarding,
                partner = partner,
        )
    }
}
