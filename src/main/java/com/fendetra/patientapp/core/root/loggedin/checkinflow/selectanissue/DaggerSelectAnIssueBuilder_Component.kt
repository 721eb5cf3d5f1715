/*
 * Builds the SelectAnIssue screen's component: a lazily made router and an inject that fills the
 * interactor. Besides the parent's listener, a main-thread scheduler, a logger and services from
 * the app component, inject creates an IssueViewModelAdapter over the view's resources, so the
 * adapter is bound to the resources the view holds when inject runs.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the SelectAnIssue screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerSelectAnIssueBuilder_Component(
    private val parentComponent: SelectAnIssueBuilder.ParentComponent,
    private val view: SelectAnIssueView,
    private val interactor: SelectAnIssueInteractor,
) : SelectAnIssueBuilder.Component {

    /**
     * Made with this component on the first selectAnIssueRouter call and reused afterwards.
     */
    private val router: SelectAnIssueRouter by lazy { SelectAnIssueRouter(view, interactor, this) }

    fun selectAnIssueRouter(): SelectAnIssueRouter = router

    override fun inject(interactor: SelectAnIssueInteractor) {
        val app = SDK98point6Internal.component
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.selectAnIssueListener
        interactor.mainThreadScheduler = SchedulersModule().mainThreadScheduler()
        interactor.visitSummaryService = app.visitSummaryService()
        interactor.uiNotificationService = app.uiNotificationService()
        // Tagged with the interactor's simple class name.
        interactor.logger = AppModule_Companion_LoggerFactory.logger(SelectAnIssueInteractor::class.java.simpleName)
        // A new adapter is made on each inject call, over the resources of this component's view.
        interactor.issueViewModelAdapter = IssueViewModelAdapter(view.resources)
        interactor.analyticsService = app.analyticsService()
    }
}
