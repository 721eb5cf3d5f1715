/*
 * Factory that creates a new OnboardingListener from the interactor instance given by the
 * provider, so onboarding callbacks go to that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import dagger.internal.Factory

import javax.inject.Provider

class `ManageSubscriptionBuilder_Module_Companion_OnboardingListener$core_standardReleaseFactory`(
  val manageSubscriptionInteractorProvider: Provider<ManageSubscriptionInteractor>
) : Factory<Any> {
  override fun get(): Any =
      manageSubscriptionInteractorProvider.get().OnboardingListener()
}
