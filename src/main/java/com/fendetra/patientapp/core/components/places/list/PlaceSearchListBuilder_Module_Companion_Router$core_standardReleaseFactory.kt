/*
 * Dagger factory that builds a PlaceSearchListRouter from the component, view and interactor
 * providers. It asks each provider once per get() call and returns the router typed as Any?.
 */
package com.fendetra.patientapp.core.components.places.list

import dagger.internal.Factory
import javax.inject.Provider

internal class `PlaceSearchListBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<PlaceSearchListBuilder.Component>,
    val viewProvider: Provider<PlaceSearchListView>,
    val interactorProvider: Provider<PlaceSearchListInteractor>
) : Factory<Any?> {
  override fun `get`(): Any? {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return PlaceSearchListRouter(view, interactor, component)
  }
}
