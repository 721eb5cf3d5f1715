/*
 * A Dagger factory for VisitExpectationsRouter. Each get() pulls the component, then the view,
 * then the interactor from their providers, and builds a new router from them, so this factory
 * keeps no router between calls.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations

import dagger.internal.Factory
import javax.inject.Provider

internal class VisitExpectationsBuilder_Module_Companion_Router(
    private val componentProvider: Provider<VisitExpectationsBuilder.Component>,
    private val viewProvider: Provider<VisitExpectationsView>,
    private val interactorProvider: Provider<VisitExpectationsInteractor>,
) : Factory<VisitExpectationsRouter> {
    override fun get(): VisitExpectationsRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return VisitExpectationsRouter(view, interactor, component)
    }
}
