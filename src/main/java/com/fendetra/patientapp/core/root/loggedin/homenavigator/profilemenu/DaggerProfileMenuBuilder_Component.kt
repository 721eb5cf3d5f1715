/*
 * Holds the graph for the profile tab: a memoized router, three memoized listeners derived from
 * the interactor given at construction, and an inject method that fills the interactor from the
 * app-wide component. The manage subscription, care preferences and personal information listeners
 * are exposed through the component interface; each is built on first access and reused
 * afterwards. inject creates some of the interactor's services anew on every call and fetches the
 * rest from the app component.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import android.app.Activity
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.SubscriptionRequirementsServiceImpl
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the profile tab: the view is the presenter, and the listeners of its three screens are
 * bound to this interactor.
 */
internal class DaggerProfileMenuBuilder_Component(
  private val parentComponent: ProfileMenuBuilder.ParentComponent,
  private val view: ProfileMenuView,
  interactorArg: ProfileMenuInteractor
) : ProfileMenuBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Shared by the router and all three listener factories, so they all work against the same
   * interactor.
   */
  private val interactorProvider: Provider<ProfileMenuInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The activity is read through a lambda, and only when the router is first built.
   */
  private val routerProvider: Provider<ProfileMenuRouter> = DoubleCheck.provider(
      `ProfileMenuBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ProfileMenuBuilder.Component>(this), InstanceFactory.create(view), interactorProvider,
          Provider<Activity> { activityModule.activity }))

  private val manageSubscriptionListenerProvider = DoubleCheck.provider(
      `ProfileMenuBuilder_Module_Companion_ManageSubscriptionListener$core_standardReleaseFactory`(interactorProvider))

  private val carePreferencesListenerProvider = DoubleCheck.provider(
      `ProfileMenuBuilder_Module_Companion_CarePreferencesListener$core_standardReleaseFactory`(interactorProvider))

  private val personalInformationListenerProvider = DoubleCheck.provider(
      `ProfileMenuBuilder_Module_Companion_PersonalInformationListener$core_standardReleaseFactory`(interactorProvider))

  /**
   * Each getter returns the memoized listener, so repeated reads yield one object.
   */
  override val manageSubscriptionListener: ManageSubscriptionInteractor.Listener
    get() = manageSubscriptionListenerProvider.get()

  override fun getCarePreferencesListener(): CarePreferencesInteractor.Listener = carePreferencesListenerProvider.get()

  override val personalInformationListener: PersonalInformationInteractor.Listener
    get() = personalInformationListenerProvider.get()

  override fun profileMenuRouter(): ProfileMenuRouter = routerProvider.get()

  override fun inject(interactor: ProfileMenuInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.analyticsService = app.analyticsService()
    // A new requirements service object is created on every inject call rather than taken from the
    // app component.
    interactor.subscriptionRequirementsService = SubscriptionRequirementsServiceImpl()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // The subscription service is assembled here rather than fetched. It combines the app's
    // subscription API target and REST request service with a logger tagged for this screen, and a
    // new one is built on each inject call.
    interactor.subscriptionService = AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
        app.subscriptionApiTarget(),
        AppModule_Companion_LoggerFactory.logger(
            `ProfileMenuBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()),
        app.restRequestService())
    interactor.paymentService = app.paymentsService()
    interactor.identityService = app.identityService()
    interactor.profileService = app.profileService()
    interactor.featureFlagService = app.featureFlagService()
  }
}
