/*
 * Builds the CheckInList screen's component: a router made on first request and then kept, and an
 * inject that fills the interactor. inject sets the view as presenter, the listener from the
 * parent component, a main-thread scheduler, and the analytics, visit summary and feature flag
 * services read from the app component at call time.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the CheckInList screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerCheckInListBuilder_Component(
    private val parentComponent: CheckInListBuilder.ParentComponent,
    private val view: CheckInListView,
    private val interactor: CheckInListInteractor,
) : CheckInListBuilder.Component {

    /**
     * Lazy, so the router is made with this component on the first checkInListRouter call, and
     * that same instance is returned afterwards.
     */
    private val router: CheckInListRouter by lazy { CheckInListRouter(view, interactor, this) }

    fun checkInListRouter(): CheckInListRouter = router

    override fun inject(interactor: CheckInListInteractor) {
        val app = SDK98point6Internal.component
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        // This parent exposes the listener as a function, not as a property.
        interactor.listener = parentComponent.checkInListListener()
        // A new SchedulersModule is made on each call, and only its main-thread scheduler is kept.
        interactor.mainThreadScheduler = SchedulersModule().mainThreadScheduler()
        interactor.analyticsService = app.analyticsService()
        interactor.visitSummaryService = app.visitSummaryService()
        interactor.featureFlagService = app.featureFlagService()
    }
}
