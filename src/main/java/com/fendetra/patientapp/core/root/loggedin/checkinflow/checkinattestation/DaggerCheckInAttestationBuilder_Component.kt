/*
 * Builds the CheckInAttestation screen's component: it keeps the parent component, the view and
 * the interactor, makes one router over them, and fills the interactor in inject. inject sets the
 * view as presenter, the listener from the parent component, a logger tagged with the interactor's
 * simple class name, and the analytics service read from the app component at call time.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the CheckInAttestation screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerCheckInAttestationBuilder_Component(
    private val parentComponent: CheckInAttestationBuilder.ParentComponent,
    private val view: CheckInAttestationView,
    private val interactor: CheckInAttestationInteractor,
) : CheckInAttestationBuilder.Component {

    /**
     * Made on the first checkInAttestationRouter call and reused afterwards; passing this gives
     * the router a reference to this component.
     */
    private val router: CheckInAttestationRouter by lazy { CheckInAttestationRouter(view, interactor, this) }

    fun checkInAttestationRouter(): CheckInAttestationRouter = router

    /**
     * The parameter shadows the constructor's interactor, so the fields are set on whichever
     * instance is passed in.
     */
    override fun inject(interactor: CheckInAttestationInteractor) {
        val app = SDK98point6Internal.component
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.checkInAttestationListener
        interactor.logger = AppModule_Companion_LoggerFactory.logger(CheckInAttestationInteractor::class.java.simpleName)
        interactor.analyticsService = app.analyticsService()
    }
}
