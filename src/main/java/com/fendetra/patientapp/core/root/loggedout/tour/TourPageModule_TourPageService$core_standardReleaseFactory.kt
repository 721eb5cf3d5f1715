/*
 * Obtains a TourPageService by calling tourPageService on the held module instance, with the
 * feature flag service and the optional partner taken from their providers.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import com.fendetra.patientapp.core.service.FeatureFlagService

import dagger.internal.Factory

import javax.inject.Provider

internal class `TourPageModule_TourPageService$core_standardReleaseFactory` : Factory<TourPageService> {
    private val module: TourPageModule

    private val featureFlagServiceProvider: Provider<FeatureFlagService>

    private val partnerProvider: Provider<ExpeditedOnboardingPartnerProvider.Partner?>

    constructor(
      module: TourPageModule,
      featureFlagServiceProvider: Provider<FeatureFlagService>,
      partnerProvider: Provider<ExpeditedOnboardingPartnerProvider.Partner?>
    ) {
        this.module = module
        this.featureFlagServiceProvider = featureFlagServiceProvider
        this.partnerProvider = partnerProvider
    }

    /**
     * The partner provider may yield null, which is passed through unchanged and leads to the
     * three-page tour.
     */
    override fun get(): TourPageService {
        return module.tourPageService(featureFlagServiceProvider.get(),
                partnerProvider.get())
    }
}
