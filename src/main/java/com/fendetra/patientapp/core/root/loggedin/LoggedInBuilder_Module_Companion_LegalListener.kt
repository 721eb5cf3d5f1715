/*
 * Dagger factory whose get() fetches the interactor and returns a new inner LegalListener bound to
 * it, one per call.
 */
package com.fendetra.patientapp.core.root.loggedin

import dagger.internal.Factory
import javax.inject.Provider

class `LoggedInBuilder_Module_Companion_LegalListener$core_standardReleaseFactory`(@JvmField val interactorProvider:
    Provider<LoggedInInteractor>) : Factory<LoggedInInteractor.LegalListener> {
  override fun get(): LoggedInInteractor.LegalListener {
      val dependencyNotNull = interactorProvider.get()
      return dependencyNotNull.LegalListener()
  }
}
