/*
 * Builds the object graph for one e-mail search input from its parent, view, interactor, listener,
 * a plan-type flag and two optional eligibility requests. inject() gives the interactor the view
 * as presenter, a main-thread scheduler, an eligibility client built on the app's eligibility API
 * target, and the constructor values. The router is constructed once, on first request.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.impl.OnboardingEligibilityImpl
import com.google.common.base.Optional
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires one e-mail search input: the view is the presenter; the eligibility check goes to the
 * app's eligibility API.
 */
internal class DaggerEmailSearchBuilder_Component(
  private val parentComponent: EmailSearchBuilder.ParentComponent,
  private val view: EmailSearchView,
  interactorArg: EmailSearchInteractor,
  private val listener: EmailSearchInteractor.Listener,
  private val enablePlanTypeExpansion: Boolean,
  private val eligibilityRequest: EligibilitySearchRequest?,
  private val eligibilityRequestLegacy: EligibilitySearchRequestLegacy?,
) : EmailSearchBuilder.Component {
  private val schedulersModule = SchedulersModule()

  private val routerProvider: Provider<EmailSearchRouter> = DoubleCheck.provider(Provider {
    EmailSearchRouter(view, interactorArg, this)
  })

  override fun router(): EmailSearchRouter = routerProvider.get()

  override fun inject(interactor: EmailSearchInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // A fresh OnboardingEligibilityImpl is made on each inject call, wrapping whatever target
    // SDK98point6Internal returns at that moment.
    interactor.onboardingEligibility = OnboardingEligibilityImpl(SDK98point6Internal.component.eligibilityApiTarget())
    // Guava's fromNullable maps a null request to an absent Optional and any other value to a
    // present one, so either request may be omitted.
    interactor.eligibilityRequest = Optional.fromNullable(eligibilityRequest)
    interactor.eligibilityRequestLegacy = Optional.fromNullable(eligibilityRequestLegacy)
    interactor.listener = listener
    interactor.enablePlanTypeExpansion = enablePlanTypeExpansion
  }
}
