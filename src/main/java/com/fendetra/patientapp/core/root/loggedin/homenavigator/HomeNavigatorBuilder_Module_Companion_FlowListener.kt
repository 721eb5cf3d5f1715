/*
 * Yields a new HomeNavigatorInteractor.HomeFlowListener on each get(), created as an inner object
 * of whichever interactor the provider returns.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class HomeNavigatorBuilder_Module_Companion_FlowListener(
    private val interactorProvider: Provider<HomeNavigatorInteractor>,
) : Factory<HomeNavigatorInteractor.HomeFlowListener> {
    override fun get(): HomeNavigatorInteractor.HomeFlowListener {
        return interactorProvider.get().HomeFlowListener()
    }
}
