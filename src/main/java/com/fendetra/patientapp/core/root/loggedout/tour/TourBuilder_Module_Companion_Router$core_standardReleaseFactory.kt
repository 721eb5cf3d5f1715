/*
 * Produces a TourRouter by pulling the component, view and interactor from their providers and
 * passing them to the module's router function.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import dagger.internal.Factory

import javax.inject.Provider

internal class `TourBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<TourRouter> {
    private val componentProvider: Provider<TourBuilder.Component>

    private val viewProvider: Provider<TourView>

    private val interactorProvider: Provider<TourInteractor>

    constructor(
      componentProvider: Provider<TourBuilder.Component>,
      viewProvider: Provider<TourView>,
      interactorProvider: Provider<TourInteractor>
    ) {
        this.componentProvider = componentProvider
        this.viewProvider = viewProvider
        this.interactorProvider = interactorProvider
    }

    /**
     * Each call asks every provider again, so any single-instance behaviour comes from the
     * providers it was given, not from this factory.
     */
    override fun get(): TourRouter {
        return TourBuilder.Module.router(
          componentProvider.get(),
              viewProvider.get(), interactorProvider.get()
        )
    }
}
