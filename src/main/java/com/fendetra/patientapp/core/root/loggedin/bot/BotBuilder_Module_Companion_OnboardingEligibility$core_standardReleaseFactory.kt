/*
 * Supplies OnboardingEligibility for Dagger: on each get() call it resolves the eligibility API
 * target and wraps it in a new OnboardingEligibilityImpl, so every call yields a distinct
 * instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.impl.OnboardingEligibilityImpl

import dagger.internal.Factory

import javax.inject.Provider

public class `BotBuilder_Module_Companion_OnboardingEligibility$core_standardReleaseFactory` :
    Factory<OnboardingEligibility> {
  @JvmField
  public val eligibilityApiTargetProvider: Provider<EligibilityApiTarget>

  public constructor(eligibilityApiTargetProvider: Provider<EligibilityApiTarget>) {
    this.eligibilityApiTargetProvider = eligibilityApiTargetProvider
  }

  /**
   * Nothing is cached here; two calls give two impl objects, which may share one target if its
   * provider returns the same instance.
   */
  public override fun `get`(): OnboardingEligibility {
    val eligibilityApiTarget: EligibilityApiTarget = eligibilityApiTargetProvider.get()
    return OnboardingEligibilityImpl(eligibilityApiTarget)
  }
}
