/*
 * Dagger factory for ForceUpgradeSdkLogic that holds a Provider for each of the four services and
 * obtains a result through ForceUpgradeSdkModule.feature on every get, with nothing cached in this
 * factory. The create method only wraps the providers, so no service is resolved until get is
 * called.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService

import dagger.internal.Factory

import javax.inject.Provider

class ForceUpgradeSdkModule_Companion_FeatureFactory(
  val featureFlagServiceProvider: Provider<FeatureFlagService>,
  val authServiceProvider: Provider<AuthService>,
  val checkInServiceProvider: Provider<CheckInService>,
  val visitSummaryServiceProvider: Provider<VisitSummaryService>
) : Factory<ForceUpgradeSdkLogic> {
  /**
   * Resolves all four services from their providers on each call and delegates to
   * ForceUpgradeSdkModule.feature.
   */
  public override fun `get`(): ForceUpgradeSdkLogic {
    return ForceUpgradeSdkModule.feature(featureFlagServiceProvider.get(),
        authServiceProvider.get(), checkInServiceProvider.get(), visitSummaryServiceProvider.get())
  }

  companion object {
    /**
     * JvmStatic exposes create as a static method to Java callers.
     */
    @JvmStatic
    fun create(
      featureFlagServiceProvider: Provider<FeatureFlagService>,
      authServiceProvider: Provider<AuthService>,
      checkInServiceProvider: Provider<CheckInService>,
      visitSummaryServiceProvider: Provider<VisitSummaryService>
    ): ForceUpgradeSdkModule_Companion_FeatureFactory = ForceUpgradeSdkModule_Companion_FeatureFactory(featureFlagServiceProvider, authServiceProvider, checkInServiceProvider, visitSummaryServiceProvider)
  }
}
