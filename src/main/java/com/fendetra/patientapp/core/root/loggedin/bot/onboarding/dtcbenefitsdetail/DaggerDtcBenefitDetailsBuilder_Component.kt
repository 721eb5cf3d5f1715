/*
 * Builds the object graph for one benefits-details input from its parent, view, interactor,
 * listener and a per-visit fee. The router is constructed directly and kept after its first
 * request. inject() copies the listener and fee onto the interactor unchanged and adds the feature
 * flag service from SDK98point6Internal.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one personal plan benefits input: the view is the presenter, the per-visit fee and the
 * listener are bound as given.
 */
internal class DaggerDtcBenefitDetailsBuilder_Component(
  private val parentComponent: DtcBenefitDetailsBuilder.ParentComponent,
  private val view: DtcBenefitDetailsView,
  interactorArg: DtcBenefitDetailsInteractor,
  private val listener: DtcBenefitDetailsInteractor.Listener,
  private val perVisitFee: Int,
) : DtcBenefitDetailsBuilder.Component {

  private val routerProvider: Provider<DtcBenefitDetailsRouter> = DoubleCheck.provider(Provider {
    DtcBenefitDetailsRouter(view, interactorArg, this)
  })

  override fun router(): DtcBenefitDetailsRouter = routerProvider.get()

  override fun inject(interactor: DtcBenefitDetailsInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = listener
    interactor.featureFlagService = SDK98point6Internal.component.featureFlagService()
    // The fee is passed on as the same Int it was given, with no scaling or check.
    interactor.perVisitFee = perVisitFee
  }
}
