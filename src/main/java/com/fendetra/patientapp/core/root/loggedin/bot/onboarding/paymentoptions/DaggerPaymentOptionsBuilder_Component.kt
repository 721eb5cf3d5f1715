/*
 * Builds the object graph for one payment options input from its parent, view, interactor,
 * listener, the selected plan and an auto-renewal flag. The router needs the activity as well as
 * the view and interactor, and it is built once on first request. The update-card listener is
 * derived from the same interactor passed to the constructor. inject() adds the payment and
 * analytics services from SDK98point6Internal and a main-thread scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OfferedDtcPlan
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires one payment options input: the view is the presenter; the card on file comes from the
 * app's payment service; the change-card screen is shown over the activity's content.
 */
internal class DaggerPaymentOptionsBuilder_Component(
  private val parentComponent: PaymentOptionsBuilder.ParentComponent,
  private val view: PaymentOptionsView,
  private val interactorArg: PaymentOptionsInteractor,
  private val listener: PaymentOptionsInteractor.Listener,
  private val selectedDtcPlan: OfferedDtcPlan,
  private val enableDtcAutoRenewal2020: Boolean,
) : PaymentOptionsBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * The activity provider makes a new ActivityModule each time it is called, so the activity is
   * looked up only when the router is being built.
   */
  private val routerProvider: Provider<PaymentOptionsRouter> = DoubleCheck.provider(
      `PaymentOptionsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg),
          Provider { ActivityModule().activity }))

  override fun router(): PaymentOptionsRouter = routerProvider.get()

  /**
   * Not memoized: each call builds a new factory over the constructor's interactor and asks it for
   * a listener.
   */
  override fun getUpdateCardWrapperListener(): UpdateCardWrapperInteractor.Listener =
      `PaymentOptionsBuilder_Module_Companion_UpdateCardWrapperListener$core_standardReleaseFactory`(
          InstanceFactory.create(interactorArg)).get()

  override fun inject(interactor: PaymentOptionsInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    val app = SDK98point6Internal.component
    interactor.presenter = view
    interactor.paymentService = app.paymentsService()
    interactor.selectedDtcPlan = selectedDtcPlan
    interactor.enableDtcAutoRenewal2020 = enableDtcAutoRenewal2020
    interactor.analyticsService = app.analyticsService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.listener = listener
  }
}
