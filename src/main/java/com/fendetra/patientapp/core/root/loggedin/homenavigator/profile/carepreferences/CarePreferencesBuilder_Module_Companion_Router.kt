/*
 * Dagger factory for the router: each get() pulls the component, view and interactor from their
 * providers and builds a router plus a new PlaceSearchBuilder that reuses the component as its
 * parent.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.PlaceSearchBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `CarePreferencesBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<CarePreferencesBuilder.Component>,
  val viewProvider: Provider<CarePreferencesView>,
  val interactorProvider: Provider<CarePreferencesInteractor>
) : Factory<CarePreferencesRouter> {
  override fun get(): CarePreferencesRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The view's layout must hold a ViewGroup with id care_preferences_full_screen_view.
    return CarePreferencesRouter(
        view,
        interactor,
        component,
        PlaceSearchBuilder(component),
        view.findViewById(R.id.care_preferences_full_screen_view))
  }
}
