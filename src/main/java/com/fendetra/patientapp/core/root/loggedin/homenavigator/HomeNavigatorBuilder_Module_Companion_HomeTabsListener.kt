/*
 * Each get() creates a HomeTabsListener as an inner object of the interactor from the provider, so
 * home-tab events are routed to that HomeNavigatorInteractor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class HomeNavigatorBuilder_Module_Companion_HomeTabsListener(
    private val interactorProvider: Provider<HomeNavigatorInteractor>,
) : Factory<HomeNavigatorInteractor.HomeTabsListener> {
    override fun get(): HomeNavigatorInteractor.HomeTabsListener {
        return interactorProvider.get().HomeTabsListener()
    }
}
