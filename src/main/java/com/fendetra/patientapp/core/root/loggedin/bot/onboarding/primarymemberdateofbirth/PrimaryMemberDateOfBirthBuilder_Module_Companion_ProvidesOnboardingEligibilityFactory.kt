/*
 * Supplies the eligibility service on demand, the same way the module's
 * providesOnboardingEligibility does: each get() pulls an EligibilityApiTarget from its provider
 * and wraps it in a new OnboardingEligibilityImpl.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.service.impl.OnboardingEligibilityImpl
import dagger.internal.Factory
import javax.inject.Provider

public class `PrimaryMemberDateOfBirthBuilder_Module_Companion_ProvidesOnboardingEligibility$core_standardReleaseFactory`
    : Factory<Any>  {
  @JvmField
  val eligibilityApiTargetProvider: Provider<EligibilityApiTarget>

  public constructor(eligibilityApiTargetProvider: Provider<EligibilityApiTarget>) {
    this.eligibilityApiTargetProvider = eligibilityApiTargetProvider
  }

  // Returns Any, so callers must cast; nothing is cached, so every call builds a new instance.
  override fun get(): Any {
    val eligibilityApiTarget = eligibilityApiTargetProvider.get()
    return OnboardingEligibilityImpl(eligibilityApiTarget)
  }
}
