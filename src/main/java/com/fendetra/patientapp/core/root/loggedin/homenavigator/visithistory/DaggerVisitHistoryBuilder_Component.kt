/*
 * Holds the graph for the care plans tab: a memoized router, two memoized listeners derived from
 * the interactor given at construction, and an inject method. inject fills the interactor from the
 * parent, the activity module and the app-wide component. The router factory also receives an
 * activity provider, which is read only when the router is first built. The bottom modal and visit
 * summary listeners are exposed through the component interface, and each getter returns the same
 * object after its first call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import android.app.Activity
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.VisitHistoryService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the care plans tab: the view is the presenter, the listener comes from the parent, and
 * the listeners of the visit summary and the bottom sheet are bound to this interactor.
 */
internal class DaggerVisitHistoryBuilder_Component(
  private val parentComponent: VisitHistoryBuilder.ParentComponent,
  private val view: VisitHistoryView,
  interactorArg: VisitHistoryInteractor
) : VisitHistoryBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Shared by the router and both listener factories, so all of them work against one interactor.
   */
  private val interactorProvider: Provider<VisitHistoryInteractor> = InstanceFactory.create(interactorArg)

  private val routerProvider: Provider<VisitHistoryRouter> = DoubleCheck.provider(
      RouterFactory(InstanceFactory.create<VisitHistoryBuilder.Component>(this), InstanceFactory.create(view), interactorProvider,
          Provider<Activity> { activityModule.activity })) as Provider<VisitHistoryRouter>

  private val bottomModalListenerProvider = DoubleCheck.provider(BottomModalListenerFactory(interactorProvider))

  private val visitSummaryListenerProvider = DoubleCheck.provider(VisitSummaryListenerFactory(interactorProvider))

  override val bottomModalListener: BottomModalInteractor.Listener
    get() = bottomModalListenerProvider.get() as BottomModalInteractor.Listener

  override val visitSummaryListener: VisitSummaryInteractor.Listener
    get() = visitSummaryListenerProvider.get() as VisitSummaryInteractor.Listener

  override fun visitHistoryRouter(): VisitHistoryRouter = routerProvider.get()

  override fun inject(interactor: VisitHistoryInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.getVisitHistoryListener()
    // The activity object is assigned as the lifecycle scope provider, so it must implement that
    // interface.
    interactor.lifecycleScopeProvider = activityModule.activity
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // The history service is assembled from the feature flag, payments and visit summary services
    // through lambda providers; each service is fetched from the app component only when the
    // factory calls its provider.
    interactor.visitHistoryService = VisitHistoryServiceFactory(
        Provider { app.featureFlagService() }, Provider { app.paymentsService() }, Provider { app.visitSummaryService() }).get() as VisitHistoryService
    // The interactor also receives the visit summary service directly, through a separate call to
    // the app component.
    interactor.visitSummaryService = app.visitSummaryService()
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    interactor.featureFlagService = app.featureFlagService()
    interactor.analyticsService = app.analyticsService()
  }
}
