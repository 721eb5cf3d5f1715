/*
 * Dagger factory for the place search listener: each get() takes the interactor from its provider
 * and returns a new PlaceSearchListener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.fendetra.patientapp.core.components.places.PlaceSearchInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `CarePreferencesBuilder_Module_Companion_PharmacyProfileListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<CarePreferencesInteractor>
) : Factory<PlaceSearchInteractor.Listener> {
  override fun get(): PlaceSearchInteractor.Listener {
    val interactor = interactorProvider.get()
    return interactor.PlaceSearchListener()
  }
}
