/*
 * Builds the request-care tab's component, which can only be made through its Builder because the
 * constructor is private. The Builder collects the view, the interactor and the parent component,
 * checks that all three are set, and constructs the component. The component then memoizes its
 * router and the check-in flow listener, both bound to the same interactor provider. inject fills
 * the interactor from the parent's listener, the app component's services, the activity module and
 * a scheduler, and builds the subscription service from the logger it has just assigned.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import android.app.Activity
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.SubscriptionRequirementsServiceImpl
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires the request-care tab: the view is the presenter, the listener comes from the parent, the
 * services from the app component; the check-in flow listener is bound to this interactor.
 */
class DaggerRequestCareBuilder_Component private constructor(
  private val parentComponent: RequestCareBuilder.ParentComponent,
  private val view: RequestCareView,
  interactorArg: RequestCareInteractor
) : RequestCareBuilder.Component {
  /**
   * One ActivityModule per component; its activity feeds both the router's Activity provider and
   * the interactor's lifecycle scope provider.
   */
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  private val interactorProvider: Provider<RequestCareInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The router factory takes the activity as a Provider, so activityModule.activity is read only
   * when the factory asks; DoubleCheck runs the factory on the first requestCareRouter call and
   * returns that router afterwards.
   */
  private val routerProvider: Provider<RequestCareRouter> = DoubleCheck.provider(
      `RequestCareBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<RequestCareBuilder.Component>(this), InstanceFactory.create(view), interactorProvider,
          Provider<Activity> { activityModule.activity }))

  /**
   * The check-in flow child gets a listener built from this interactor, and DoubleCheck keeps it
   * to one object per component.
   */
  private val checkInFlowListenerProvider: Provider<CheckInFlowInteractor.Listener> = DoubleCheck.provider(
      `RequestCareBuilder_Module_Companion_CheckInFlowListener$core_standardReleaseFactory`(interactorProvider))

  override fun getCheckInFlowListener(): CheckInFlowInteractor.Listener = checkInFlowListenerProvider.get()

  override fun requestCareRouter(): RequestCareRouter = routerProvider.get()

  /**
   * The parameter shadows the constructor's interactor, so the fields go to the instance passed
   * in.
   */
  override fun inject(interactor: RequestCareInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.getRequestCareListener()
    // Assigned before the subscription service below, which reads interactor.logger.
    interactor.logger = AppModule_Companion_LoggerFactory.logger(
        `RequestCareBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    interactor.visitSummaryService = app.visitSummaryService()
    // A new subscription service is made on each inject call from the app component's API target
    // and REST request service, together with this screen's logger.
    interactor.subscriptionService = AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
        app.subscriptionApiTarget(), interactor.logger, app.restRequestService())
    interactor.paymentService = app.paymentsService()
    // Constructed here rather than taken from the app component, so each inject call gets its own
    // instance.
    interactor.subscriptionRequirementsService = SubscriptionRequirementsServiceImpl()
    interactor.labResultsService = app.labResultsService()
    interactor.termsService = app.termsService()
    interactor.analytics = app.analyticsService()
    interactor.practiceService = app.practiceService()
    interactor.patientContact = app.patientContact()
    interactor.identityService = app.identityService()
    interactor.featureFlagService = app.featureFlagService()
    // The activity serves as the lifecycle scope provider.
    interactor.lifecycleScopeProvider = activityModule.activity
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }

  /**
   * A mutable holder for the three required inputs. Each setter returns this builder, so calls
   * chain in any order, and a repeated call keeps the last value.
   */
  class Builder : RequestCareBuilder.Component.Builder {
    private var view: RequestCareView? = null

    private var interactor: RequestCareInteractor? = null

    private var parentComponent: RequestCareBuilder.ParentComponent? = null

    override fun view(view: RequestCareView): RequestCareBuilder.Component.Builder = apply { this.view = view }

    override fun interactor(interactor: RequestCareInteractor): RequestCareBuilder.Component.Builder =
        apply { this.interactor = interactor }

    override fun parentComponent(parentComponent: RequestCareBuilder.ParentComponent): RequestCareBuilder.Component.Builder =
        apply { this.parentComponent = parentComponent }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type. A builder
     * given the view and the interactor but no parent component therefore fails here, on the third
     * check.
     */
    override fun build(): RequestCareBuilder.Component {
      Preconditions.checkBuilderRequirement(view, RequestCareView::class.java)
      Preconditions.checkBuilderRequirement(interactor, RequestCareInteractor::class.java)
      Preconditions.checkBuilderRequirement(parentComponent, RequestCareBuilder.ParentComponent::class.java)
      // The checks above guarantee that the !! assertions succeed.
      return DaggerRequestCareBuilder_Component(parentComponent!!, view!!, interactor!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): RequestCareBuilder.Component.Builder = Builder()
  }
}
