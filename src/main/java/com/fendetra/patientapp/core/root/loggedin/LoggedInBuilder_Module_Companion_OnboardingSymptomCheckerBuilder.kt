/*
 * Dagger factory that builds an OnboardingSymptomCheckerBuilder from the feature flag service and
 * the identity service's current account id, creating a new builder on each get().
 */
package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingSymptomCheckerBuilder
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import dagger.internal.Factory
import javax.inject.Provider

class `LoggedInBuilder_Module_Companion_OnboardingSymptomCheckerBuilder$core_standardReleaseFactory`(@JvmField val
    featureFlagServiceProvider: Provider<FeatureFlagService>, @JvmField val
    identityServiceProvider: Provider<IdentityService>) : Factory<OnboardingSymptomCheckerBuilder> {
  override fun get(): OnboardingSymptomCheckerBuilder {
      val dependencyNotNull = featureFlagServiceProvider.get()
      val identityServiceNotNull = identityServiceProvider.get()
      // Throws NullPointerException when no account id is set, so this binding may only be
      // requested once an account is present.
      val accountIdNotNull = identityServiceNotNull.accountId!!
      return OnboardingSymptomCheckerBuilder(dependencyNotNull, accountIdNotNull)
  }
}
