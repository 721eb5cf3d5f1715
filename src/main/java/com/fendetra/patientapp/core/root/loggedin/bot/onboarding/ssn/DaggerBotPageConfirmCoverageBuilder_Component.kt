/*
 * Builds the SSN screen's dependencies from constructor values and the app component. The router
 * is made once on first request and is also given the activity. A listener built by the module
 * from the interactor is handed to the bottom sheet child through bottomModalListener. inject()
 * fills the interactor with the requests, the flags, the listener, the eligibility service and the
 * view.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.google.common.base.Optional
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one SSN input: the view is the presenter; the eligibility check goes to the app's
 * eligibility API; the "why" sheet is shown over the activity's content.
 */
internal class DaggerBotPageConfirmCoverageBuilder_Component(
  private val parentComponent: BotPageConfirmCoverageBuilder.ParentComponent,
  private val view: BotPageConfirmCoverageView,
  private val interactorArg: BotPageConfirmCoverageInteractor,
  private val listener: BotPageConfirmCoverageInteractor.Listener,
  private val enablePlanTypeExpansion: Boolean,
  private val eligibilityRequest: EligibilitySearchRequest?,
  private val eligibilityRequestLegacy: EligibilitySearchRequestLegacy?,
  private val personalPlanSectionVisibility: BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility,
) : BotPageConfirmCoverageBuilder.Component {
  private val schedulersModule = SchedulersModule()

  private val routerProvider: Provider<BotPageConfirmCoverageRouter> = DoubleCheck.provider(Provider {
    // A new ActivityModule is made here only to read its activity when the router is first built;
    // DoubleCheck ensures this happens once per component.
    BotPageConfirmCoverageBuilder.Module.router(this, view, interactorArg, ActivityModule().activity)
  })

  /**
   * This is not cached: every read calls the module again with the same interactor, so whether two
   * reads share one listener object depends on the module.
   */
  override val bottomModalListener: BottomModalInteractor.Listener
    get() = BotPageConfirmCoverageBuilder.Module.providesSsnInfoListener(interactorArg)

  override fun router(): BotPageConfirmCoverageRouter = routerProvider.get()

  override fun inject(interactor: BotPageConfirmCoverageInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    // Null requests become Guava absent values, so the interactor checks for presence rather than
    // for null.
    interactor.eligibilityRequest = Optional.fromNullable(eligibilityRequest)
    interactor.eligibilityRequestLegacy = Optional.fromNullable(eligibilityRequestLegacy)
    interactor.enablePlanTypeExpansion = enablePlanTypeExpansion
    interactor.listener = listener
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.onboardingEligibility =
        BotPageConfirmCoverageBuilder.Module.providesOnboardingEligibility(SDK98point6Internal.component.eligibilityApiTarget())
    interactor.personalPlanSectionVisibility = personalPlanSectionVisibility
    interactor.presenter = view
  }
}
