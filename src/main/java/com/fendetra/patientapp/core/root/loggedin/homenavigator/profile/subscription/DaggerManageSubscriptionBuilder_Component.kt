/*
 * Holds the graph for one manage-subscription screen. The router and the three listener objects
 * are each made on first request and then reused. inject fills the interactor's fields from the
 * app-wide component, the parent and the activity module. All three listener providers take the
 * interactor provider, so each listener is derived from the interactor passed to the constructor.
 * A caller obtains an instance only through builder(): it sets the parent, view and interactor,
 * then calls build, which refuses to continue if any of them is missing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.app.Activity
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.BotInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history.PurchaseHistoryInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires the manage-subscription screen: the view is the presenter, the listener comes from the
 * parent, and the listeners of purchase history, card update and the onboarding bot are bound to
 * this interactor. The screen's service reads the signed-in patient's id.
 */
class DaggerManageSubscriptionBuilder_Component private constructor(
  private val parentComponent: ManageSubscriptionBuilder.ParentComponent,
  private val view: ManageSubscriptionView,
  interactorArg: ManageSubscriptionInteractor
) : ManageSubscriptionBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Wraps the interactor given at construction so the router and every listener factory share that
   * same instance; InstanceFactory.create rejects a null.
   */
  private val interactorProvider: Provider<ManageSubscriptionInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The activity provider is a lambda, so activityModule.activity is read only when the router
   * factory asks for it, not when this field is initialized.
   */
  @Suppress("UNCHECKED_CAST")
  private val routerProvider: Provider<ManageSubscriptionRouter> = DoubleCheck.provider(
      `ManageSubscriptionBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ManageSubscriptionBuilder.Component>(this), InstanceFactory.create(view), interactorProvider,
          Provider<Activity> { activityModule.activity })) as Provider<ManageSubscriptionRouter>

  /**
   * Memoized: the first purchaseHistoryListener call builds the listener from the interactor, and
   * later calls return that same object.
   */
  private val purchaseHistoryListenerProvider = DoubleCheck.provider(
      `ManageSubscriptionBuilder_Module_Companion_PurchaseHistoryListener$core_standardReleaseFactory`(interactorProvider))

  private val updateCardWrapperListenerProvider = DoubleCheck.provider(
      `ManageSubscriptionBuilder_Module_Companion_UpdateCardWrapperListener$core_standardReleaseFactory`(interactorProvider))

  private val onboardingListenerProvider = DoubleCheck.provider(
      `ManageSubscriptionBuilder_Module_Companion_OnboardingListener$core_standardReleaseFactory`(interactorProvider))

  override fun purchaseHistoryListener(): PurchaseHistoryInteractor.Listener =
      purchaseHistoryListenerProvider.get() as PurchaseHistoryInteractor.Listener

  override fun getUpdateCardWrapperListener(): UpdateCardWrapperInteractor.Listener =
      updateCardWrapperListenerProvider.get() as UpdateCardWrapperInteractor.Listener

  override val botListener: BotInteractor.Listener
    get() = onboardingListenerProvider.get() as BotInteractor.Listener

  override fun router(): ManageSubscriptionRouter = routerProvider.get()

  override fun inject(interactor: ManageSubscriptionInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // Reads the activity's resources at inject time rather than at construction.
    interactor.resources = activityModule.activity.resources
    interactor.listener = parentComponent.manageSubscriptionListener
    // The logger must be assigned before the next statement, because the subscription service
    // provider below passes interactor.logger; moving this line down would make it read the field
    // before it is set.
    interactor.logger = AppModule_Companion_LoggerFactory.logger(
        `ManageSubscriptionBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get() as String)
    // Each dependency is wrapped in a lambda provider, so the app component's services are fetched
    // only when the factory's get asks for them; the result is then cast to the interactor's
    // service type.
    interactor.manageSubscriptionService = `ManageSubscriptionBuilder_Module_Companion_ManageSubscriptionService$core_standardReleaseFactory`(
        Provider { app.identityService() },
        Provider { AppModule_Companion_SubscriptionServiceFactory.subscriptionService(app.subscriptionApiTarget(), interactor.logger, app.restRequestService()) },
        Provider { app.paymentsService() },
        Provider { app.profileService() }).get() as ManageSubscriptionInteractor.ManageSubscriptionService
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.analyticsService = app.analyticsService()
    interactor.attributionService = app.attributionService()
    interactor.featureFlagService = app.featureFlagService()
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    interactor.uiNotificationService = app.uiNotificationService()
  }

  class Builder : ManageSubscriptionBuilder.Component.Builder {
    private var parentComponent: ManageSubscriptionBuilder.ParentComponent? = null

    private var view: ManageSubscriptionView? = null

    private var interactor: ManageSubscriptionInteractor? = null

    /**
     * Each setter returns this builder for chaining; calling a setter twice keeps the last value.
     */
    override fun parentComponent(parentComponent: ManageSubscriptionBuilder.ParentComponent): ManageSubscriptionBuilder.Component.Builder =
        apply { this.parentComponent = parentComponent }

    override fun view(view: ManageSubscriptionView): ManageSubscriptionBuilder.Component.Builder = apply { this.view = view }

    override fun interactor(interactor: ManageSubscriptionInteractor): ManageSubscriptionBuilder.Component.Builder =
        apply { this.interactor = interactor }

    /**
     * checkBuilderRequirement throws when a value was never set and names the missing type, so the
     * !! below cannot fail. The checks run parent, view, interactor, so the first missing input in
     * that order is the one reported.
     */
    override fun build(): ManageSubscriptionBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, ManageSubscriptionBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, ManageSubscriptionView::class.java)
      Preconditions.checkBuilderRequirement(interactor, ManageSubscriptionInteractor::class.java)
      return DaggerManageSubscriptionBuilder_Component(parentComponent!!, view!!, interactor!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): ManageSubscriptionBuilder.Component.Builder = Builder()
  }
}
