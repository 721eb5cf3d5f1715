/*
 * Builds the review-benefits screen's dependencies from a Builder filled by chained setters.
 * build() passes the Builder to the component, whose router provider reads view and interactor
 * right away. The listener, the review parameters and the scheduler module are read only when
 * inject() runs. The router is cached after its first request, and the subscription service is put
 * together fresh inside inject().
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires one review-benefits input: the view is the presenter; the plan shown and the listener are
 * bound as given; the subscription is made through the app's subscription service.
 */
internal class DaggerBotPageReviewBenefitsBuilder_Component private constructor(
  private val builder: Builder,
) : BotPageReviewBenefitsBuilder.Component {

  /**
   * This runs inside build(), so view and interactor must be set first or the lateinit read
   * throws.
   */
  private val routerProvider: Provider<BotPageReviewBenefitsRouter> = DoubleCheck.provider(
      `BotPageReviewBenefitsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create(this), InstanceFactory.create(builder.view), InstanceFactory.create(builder.interactor)))

  /**
   * This is a plain method rather than an interface override; every call returns the one router
   * cached by DoubleCheck.
   */
  fun botPageReviewBenefitsRouter(): BotPageReviewBenefitsRouter = routerProvider.get()

  override fun inject(interactor: BotPageReviewBenefitsInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    val app = SDK98point6Internal.component
    interactor.presenter = builder.view
    interactor.listener = builder.listener
    interactor.reviewBenefitsParams = builder.reviewBenefitsParams
    // The lambda runs when the factory's get() is called, which happens at once. The logger is
    // tagged with the interactor's simple class name, "BotPageReviewBenefitsInteractor", and the
    // subscription service also receives the app's subscription API target and REST request
    // service.
    interactor.onboardingSubscriptionService =
        `BotPageReviewBenefitsBuilder_Module_Companion_OnboardingSubscriptionService$core_standardReleaseFactory`(Provider {
          AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
              app.subscriptionApiTarget(),
              AppModule_Companion_LoggerFactory.logger(BotPageReviewBenefitsInteractor::class.java.simpleName),
              app.restRequestService())
        }).get()
    interactor.mainThreadScheduler = builder.schedulersModule.mainThreadScheduler()
  }

  /**
   * Only schedulersModule has a default; every other field is lateinit and must be set before the
   * step that reads it.
   */
  class Builder {
    var schedulersModule: SchedulersModule = SchedulersModule()
    lateinit var parentComponent: BotPageReviewBenefitsBuilder.ParentComponent
    lateinit var view: BotPageReviewBenefitsView
    lateinit var interactor: BotPageReviewBenefitsInteractor
    lateinit var reviewBenefitsParams: BotPageReviewBenefitsBuilder.ReviewBenefitsParams
    lateinit var listener: OnboardingBotDriver.BotPageReviewBenefitsListener

    fun schedulersModule(schedulersModule: SchedulersModule) = apply { this.schedulersModule = schedulersModule }

    fun parentComponent(parentComponent: BotPageReviewBenefitsBuilder.ParentComponent) = apply { this.parentComponent = parentComponent }

    fun view(view: BotPageReviewBenefitsView) = apply { this.view = view }

    fun interactor(interactor: BotPageReviewBenefitsInteractor) = apply { this.interactor = interactor }

    fun reviewBenefitsParams(reviewBenefitsParams: BotPageReviewBenefitsBuilder.ReviewBenefitsParams) =
        apply { this.reviewBenefitsParams = reviewBenefitsParams }

    fun listener(listener: OnboardingBotDriver.BotPageReviewBenefitsListener) = apply { this.listener = listener }

    /**
     * Returns the concrete component type, so callers can reach botPageReviewBenefitsRouter()
     * without a cast.
     */
    fun build() = DaggerBotPageReviewBenefitsBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
