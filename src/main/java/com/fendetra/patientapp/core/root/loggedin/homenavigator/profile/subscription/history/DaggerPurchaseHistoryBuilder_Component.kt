/*
 * Holds the graph for one purchase history screen: a memoized router plus an inject method that
 * fills the interactor from the parent's listener, the app-wide payments service and a logger. The
 * router is built from this component, the view and the interactor passed at construction, and
 * every router call returns that same object. Instances come only from builder(), whose build
 * checks that all three inputs were supplied.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires the purchase history screen: the view is the presenter, the listener comes from the
 * parent and the payment history request from the payment service.
 */
class DaggerPurchaseHistoryBuilder_Component private constructor(
  private val parentComponent: PurchaseHistoryBuilder.ParentComponent,
  private val view: PurchaseHistoryView,
  interactorArg: PurchaseHistoryInteractor
) : PurchaseHistoryBuilder.Component {
  private val schedulersModule = SchedulersModule()

  /**
   * DoubleCheck makes the router lazy and single: nothing is built until router is first called.
   */
  private val routerProvider: Provider<PurchaseHistoryRouter> = DoubleCheck.provider(
      `PurchaseHistoryBuilder_Module_Companion_Router$core_standardReleaseFactory`.create(
          InstanceFactory.create<PurchaseHistoryBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun router(): PurchaseHistoryRouter = routerProvider.get()

  override fun inject(interactor: PurchaseHistoryInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    // The listener is requested from the parent on each inject call and is not cached in this
    // component.
    interactor.listener = parentComponent.purchaseHistoryListener()
    // A new logger is made on each inject call, using this screen's tag factory.
    interactor.logger = AppModule_Companion_LoggerFactory.logger(
        `PurchaseHistoryBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.create().get())
    // The payment history object is derived from the app's payments service, which is fetched at
    // inject time.
    interactor.paymentHistory = `PurchaseHistoryBuilder_Module_Companion_PaymentHistory$core_standardReleaseFactory`.paymentHistory(app.paymentsService())
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
  }

  class Builder : PurchaseHistoryBuilder.Component.Builder {
    private var parentComponent: PurchaseHistoryBuilder.ParentComponent? = null

    private var view: PurchaseHistoryView? = null

    private var interactor: PurchaseHistoryInteractor? = null

    override fun interactor(interactor: PurchaseHistoryInteractor): PurchaseHistoryBuilder.Component.Builder =
        apply { this.interactor = interactor }

    override fun parentComponent(component: PurchaseHistoryBuilder.ParentComponent): PurchaseHistoryBuilder.Component.Builder =
        apply { this.parentComponent = component }

    override fun view(view: PurchaseHistoryView): PurchaseHistoryBuilder.Component.Builder = apply { this.view = view }

    /**
     * Unlike the manage-subscription builder, the checks here run interactor first, then parent,
     * then view, so a missing interactor is reported before the others. Once all three checks
     * pass, the !! below cannot fail.
     */
    override fun build(): PurchaseHistoryBuilder.Component {
      Preconditions.checkBuilderRequirement(interactor, PurchaseHistoryInteractor::class.java)
      Preconditions.checkBuilderRequirement(parentComponent, PurchaseHistoryBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, PurchaseHistoryView::class.java)
      return DaggerPurchaseHistoryBuilder_Component(parentComponent!!, view!!, interactorArg = interactor!!)
    }
  }

  companion object {
    @JvmStatic
    fun builder(): PurchaseHistoryBuilder.Component.Builder = Builder()
  }
}
