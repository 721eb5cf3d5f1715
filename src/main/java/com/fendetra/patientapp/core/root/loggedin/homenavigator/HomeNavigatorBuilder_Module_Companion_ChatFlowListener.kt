/*
 * Each get() fetches the interactor from its provider and returns a new inner ChatFlowListener
 * tied to that instance, routing chat-flow callbacks to it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class HomeNavigatorBuilder_Module_Companion_ChatFlowListener(
    private val interactorProvider: Provider<HomeNavigatorInteractor>,
) : Factory<HomeNavigatorInteractor.ChatFlowListener> {
    override fun get(): HomeNavigatorInteractor.ChatFlowListener {
        return interactorProvider.get().ChatFlowListener()
    }
}
