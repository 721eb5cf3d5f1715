/*
 * Dagger factory for the router provider. Each get reads the component, view and interactor from
 * their providers and builds a new router.
 */
package com.fendetra.patientapp.core.components.places.form

import dagger.internal.Factory
import javax.inject.Provider

public class `PlaceSearchFormBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<PlaceSearchFormBuilder.Component>,
  @JvmField val viewProvider: Provider<PlaceSearchFormView>,
  @JvmField val interactorProvider: Provider<PlaceSearchFormInteractor>
) : Factory<PlaceSearchFormRouter> {
  /**
   * The providers are read as component, view, interactor, but the constructor takes the view
   * first.
   */
  override fun `get`(): PlaceSearchFormRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return PlaceSearchFormRouter(view, interactor, component)
  }
}
