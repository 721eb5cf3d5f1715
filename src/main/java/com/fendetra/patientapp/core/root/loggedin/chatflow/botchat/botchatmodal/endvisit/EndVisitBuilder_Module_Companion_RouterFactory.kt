/*
 * Supplies an EndVisitRouter on each get by drawing the component, view and interactor from their
 * providers and passing them to the module's router function.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import dagger.internal.Factory
import javax.inject.Provider

class EndVisitBuilder_Module_Companion_RouterFactory(
    private val componentProvider: Provider<EndVisitBuilder.Component>,
    private val viewProvider: Provider<EndVisitView>,
    private val interactorProvider: Provider<EndVisitInteractor>
) : Factory<EndVisitRouter> {

    override fun get(): EndVisitRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return EndVisitBuilder.Module.Companion.router(
            component, view, interactor)
    }
}
