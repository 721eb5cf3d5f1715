/*
 * Dagger factory that supplies OnboardingEligibility by wrapping an EligibilityApiTarget from its
 * provider in OnboardingEligibilityImpl. Each get() builds a new instance, and this class caches
 * nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email;

import com.fendetra.patientapp.core.network.target.EligibilityApiTarget;
import com.fendetra.patientapp.core.service.OnboardingEligibility;
import com.fendetra.patientapp.core.service.impl.OnboardingEligibilityImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class
EmailSearchBuilder_Module_Companion_OnboardingEligibilityService$core_standardReleaseFactory
    implements Factory<OnboardingEligibility> {
  public final Provider<EligibilityApiTarget> eligibilityApiTargetProvider;

  public
  EmailSearchBuilder_Module_Companion_OnboardingEligibilityService$core_standardReleaseFactory(
          Provider<EligibilityApiTarget> eligibilityApiTargetProvider) {
    this.eligibilityApiTargetProvider = eligibilityApiTargetProvider;
  }

  @Override
  public OnboardingEligibility get() {
    // The target is fetched on every call, so its provider's scope decides whether instances share
    // it.
    return new OnboardingEligibilityImpl(eligibilityApiTargetProvider.get());
  }
}
