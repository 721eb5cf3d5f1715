/*
 * Dagger factory for the eligibility service. It pulls an EligibilityApiTarget from its provider
 * and hands it to the builder module's companion method, which wraps it in a new
 * OnboardingEligibilityImpl. Nothing is cached here: every get() asks the provider again and gets
 * a new service back.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn;

import com.fendetra.patientapp.core.network.target.EligibilityApiTarget;
import com.fendetra.patientapp.core.service.OnboardingEligibility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BotPageConfirmCoverageBuilder_Module_Companion_ProvidesOnboardingEligibility$core_standardReleaseFactory implements Factory<OnboardingEligibility> {
  public final Provider<EligibilityApiTarget> eligibilityApiTargetProvider;

  public BotPageConfirmCoverageBuilder_Module_Companion_ProvidesOnboardingEligibility$core_standardReleaseFactory(
      Provider<EligibilityApiTarget> eligibilityApiTargetProvider) {
    this.eligibilityApiTargetProvider = eligibilityApiTargetProvider;
  }

  @Override
  public OnboardingEligibility get() {
    return providesOnboardingEligibility(eligibilityApiTargetProvider.get());
  }

  public static OnboardingEligibility providesOnboardingEligibility(
      EligibilityApiTarget eligibilityApiTarget) {
    // Kotlin internal members are called from Java under a name with the module suffix appended,
    // which is why this name carries that suffix.
    return BotPageConfirmCoverageBuilder.Module.Companion.providesOnboardingEligibility$core_standardRelease(eligibilityApiTarget);
  }
}
