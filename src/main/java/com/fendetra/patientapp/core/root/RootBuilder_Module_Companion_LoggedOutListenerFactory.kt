/*
 * Dagger factory returning a LoggedOutListener bound to the RootInteractor that its provider
 * supplies.
 */
package com.fendetra.patientapp.core.root

import dagger.internal.Factory
import javax.inject.Provider

class `RootBuilder_Module_Companion_LoggedOutListener$core_standardReleaseFactory`(
  @JvmField val interactorProvider: Provider<@JvmSuppressWildcards RootInteractor>
) : Factory<RootInteractor.LoggedOutListener> {
  /**
   * Each get builds a new inner listener.
   */
  override fun get(): RootInteractor.LoggedOutListener = RootBuilder.Module.loggedOutListener(interactorProvider.get())
}
