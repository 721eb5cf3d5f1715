/*
 * Supplies PrepopulationServiceImpl from a feature flag service and an analytics service, each
 * taken from its provider when get() runs.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.impl.PrepopulationServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

/**
 * No module instance is needed here, so the constructor and create take only the two providers.
 */
public class PrepopulationServiceModule_Companion_ProvidePrepopulationServiceFactory(
  val featureFlagServiceProvider: Provider<FeatureFlagService>,
  val analyticsServiceProvider: Provider<AnalyticsService>,
) : Factory<PrepopulationServiceImpl> {
  /**
   * The binding's type is the concrete PrepopulationServiceImpl, not an interface, and each call
   * builds a new one.
   */
  public override fun `get`(): PrepopulationServiceImpl =
      PrepopulationServiceImpl(featureFlagServiceProvider.get(), analyticsServiceProvider.get())

  companion object {
    @JvmStatic
    fun create(
      featureFlagServiceProvider: Provider<FeatureFlagService>,
      analyticsServiceProvider: Provider<AnalyticsService>
    ): PrepopulationServiceModule_Companion_ProvidePrepopulationServiceFactory = PrepopulationServiceModule_Companion_ProvidePrepopulationServiceFactory(featureFlagServiceProvider, analyticsServiceProvider)
  }
}
