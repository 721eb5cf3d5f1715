package com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips

import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the PediatricTips screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerPediatricTipsBuilder_Component(
    private val parentComponent: PediatricTipsBuilder.ParentComponent,
    private val view: PediatricTipsView,
    private val interactor: PediatricTipsInteractor,
) : PediatricTipsBuilder.Component {

    private val router: PediatricTipsRouter by lazy { PediatricTipsRouter(view, interactor, this) }

    fun pediatricTipsRouter(): PediatricTipsRouter = router

    override fun inject(interactor: PediatricTipsInteractor) {
        val app = SDK98point6Internal.component
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.pediatricTipsListener
        interactor.analyticsService = app.analyticsService()
    }
}
