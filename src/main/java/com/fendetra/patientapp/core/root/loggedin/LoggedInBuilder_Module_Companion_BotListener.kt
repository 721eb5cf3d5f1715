/*
 * Dagger factory for the onboarding listener: each get() takes the interactor from its provider
 * and creates a new inner listener bound to that instance.
 */
package com.fendetra.patientapp.core.root.loggedin

import dagger.internal.Factory
import javax.inject.Provider

class `LoggedInBuilder_Module_Companion_BotListener$core_standardReleaseFactory`(@JvmField val interactorProvider:
    Provider<LoggedInInteractor>) : Factory<LoggedInInteractor.OnboardingListener> {
  override fun get(): LoggedInInteractor.OnboardingListener {
      val dependencyNotNull = interactorProvider.get()
      return dependencyNotNull.OnboardingListener()
  }
}
