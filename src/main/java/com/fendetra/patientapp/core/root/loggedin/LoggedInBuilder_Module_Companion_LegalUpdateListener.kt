/*
 * Dagger factory whose get() fetches the interactor and returns a new inner LegalUpdateListener
 * tied to that instance, one per call.
 */
package com.fendetra.patientapp.core.root.loggedin

import dagger.internal.Factory
import javax.inject.Provider

class `LoggedInBuilder_Module_Companion_LegalUpdateListener$core_standardReleaseFactory`(@JvmField val interactorProvider:
    Provider<LoggedInInteractor>) : Factory<LoggedInInteractor.LegalUpdateListener> {
  override fun get(): LoggedInInteractor.LegalUpdateListener {
      val dependencyNotNull = interactorProvider.get()
      return dependencyNotNull.LegalUpdateListener()
  }
}
