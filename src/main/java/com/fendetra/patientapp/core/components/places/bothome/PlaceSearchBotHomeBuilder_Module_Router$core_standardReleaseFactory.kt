/*
 * Dagger factory that, on each get, pulls the component, view and interactor from their providers
 * and wraps them in a new PlaceSearchBotHomeRouter. Because it is typed Factory<Any>, callers
 * receive the router untyped.
 */
package com.fendetra.patientapp.core.components.places.bothome

import dagger.internal.Factory
import javax.inject.Provider

class `PlaceSearchBotHomeBuilder_Module_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<PlaceSearchBotHomeBuilder.Component>,
  @JvmField val viewProvider: Provider<PlaceSearchBotHomeView>,
  @JvmField val interactorProvider: Provider<PlaceSearchBotHomeInteractor>
) : Factory<Any> {
  override fun get(): Any {
    val component: PlaceSearchBotHomeBuilder.Component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return PlaceSearchBotHomeRouter(view, interactor, component)
  }
}
