/*
 * A Dagger factory that builds a HomeTabsRouter by getting the component, view and interactor from
 * their providers and passing them to the router's constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import dagger.internal.Factory

import javax.inject.Provider

class `HomeTabsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    private val componentProvider: Provider<HomeTabsBuilder.Component>,
    private val viewProvider: Provider<HomeTabsView>,
    private val interactorProvider: Provider<HomeTabsInteractor>
) : Factory<HomeTabsRouter> {
    /**
     * Each call constructs a new router; it reuses objects only if the providers return the same
     * instances.
     */
    override fun get(): HomeTabsRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return HomeTabsRouter(view, interactor, component)
    }
}
