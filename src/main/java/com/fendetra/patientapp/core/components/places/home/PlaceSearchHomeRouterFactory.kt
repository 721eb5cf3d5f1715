/*
 * Builds a new PlaceSearchHomeRouter on each get, fetching the component, view and interactor from
 * their providers in that order and passing them to the router constructor.
 */
package com.fendetra.patientapp.core.components.places.home

import dagger.internal.Factory

import javax.inject.Provider

class `PlaceSearchHomeBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<PlaceSearchHomeBuilder.Component>,
  @JvmField val viewProvider: Provider<PlaceSearchHomeView>,
  @JvmField val interactorProvider: Provider<PlaceSearchHomeInteractor>
) : Factory<PlaceSearchHomeRouter> {
  override fun `get`(): PlaceSearchHomeRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return PlaceSearchHomeRouter(view, interactor, component)
  }
}
