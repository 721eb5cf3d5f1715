/*
 * Builds what one payment summary screen needs from values passed in at construction and from
 * services read from the app-wide component. The router is made lazily on the first router() call
 * and then reused. inject() fills the interactor's fields, so it has to run before the interactor
 * reads any of them.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OfferedDtcPlan
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one payment summary input: the view is the presenter; the subscription goes to the app's
 * personal plan API.
 */
internal class DaggerPaymentSummaryBuilder_Component(
  private val parentComponent: PaymentSummaryBuilder.ParentComponent,
  private val view: PaymentSummaryView,
  private val interactorArg: PaymentSummaryInteractor,
  private val listener: PaymentSummaryInteractor.Listener,
  private val selectedDtcPlan: OfferedDtcPlan,
  private val planName: String,
  private val enableDtcAutoRenewal2020: Boolean,
) : PaymentSummaryBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * DoubleCheck caches the first result, so every router() call on this component returns the same
   * router instance.
   */
  private val routerProvider: Provider<PaymentSummaryRouter> = DoubleCheck.provider(Provider {
    PaymentSummaryBuilder.Module.router(this, view, interactorArg)
  })

  override fun router(): PaymentSummaryRouter = routerProvider.get()

  override fun inject(interactor: PaymentSummaryInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // A new plan service is made on each inject call, from the plan API target the app component
    // returns at that moment.
    interactor.dtcPlanService = PaymentSummaryBuilder.Module.dtcPlanService(SDK98point6Internal.component.dtcPlanApiTarget())
    interactor.enableDtcAutoRenewal2020 = enableDtcAutoRenewal2020
    interactor.listener = listener
    interactor.selectedDtcPlan = selectedDtcPlan
    interactor.planName = planName
  }
}
