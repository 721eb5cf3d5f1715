package com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations

import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the VisitExpectations screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerVisitExpectationsBuilder_Component(
    private val parentComponent: VisitExpectationsBuilder.ParentComponent,
    private val view: VisitExpectationsView,
    private val interactor: VisitExpectationsInteractor,
) : VisitExpectationsBuilder.Component {

    private val router: VisitExpectationsRouter by lazy { VisitExpectationsRouter(view, interactor, this) }

    fun visitExpectationsRouter(): VisitExpectationsRouter = router

    override fun inject(interactor: VisitExpectationsInteractor) {
        val app = SDK98point6Internal.component
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.visitExpectationsListener
        interactor.analyticsService = app.analyticsService()
    }
}
