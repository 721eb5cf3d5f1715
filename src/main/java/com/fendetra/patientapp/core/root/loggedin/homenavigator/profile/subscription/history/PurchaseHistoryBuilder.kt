/*
 * Assembles the purchase history screen. `build` inflates the view and creates a fresh interactor,
 * then hands both, plus the parent dependency, to the Dagger subcomponent, which returns the
 * router. The module binds the view as the interactor's presenter, supplies the payment history
 * request from `PaymentService` and a logger tag, and builds the router from the view, interactor
 * and component. Callers must pass `build` the container that the view will later be attached to.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.service.PaymentService
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Subcomponent
import io.reactivex.Single

class PurchaseHistoryBuilder(
    dependency: ParentComponent,
) : ViewBuilder<PurchaseHistoryView, PurchaseHistoryRouter, PurchaseHistoryBuilder.ParentComponent>(
    dependency,
) {

  /**
   * Builds a new [PurchaseHistoryRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   */
  fun build(parentViewGroup: ViewGroup): PurchaseHistoryRouter {
    val view = createView(parentViewGroup)
    // The interactor is created by hand rather than injected, then bound into the component with
    // `BindsInstance`, so the router and the injected fields share this one instance.
    val interactor = PurchaseHistoryInteractor()
    val component = DaggerPurchaseHistoryBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .build()
    return component.router()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PurchaseHistoryView {
    // `attachToRoot` is false so the router can attach the view later; the cast throws
    // `ClassCastException` unless the layout's root is a `PurchaseHistoryView`.
    return inflater.inflate(R.layout._986c_purchase_history_view, parentViewGroup, false) as PurchaseHistoryView
  }

  interface ParentComponent {
    fun purchaseHistoryListener():  PurchaseHistoryInteractor.Listener
  }

  @dagger.Module()
  abstract class Module {
    @dagger.Binds
    abstract
    /**
     * This requires `PurchaseHistoryView` to implement `PurchaseHistoryPresenter`; the view
     * instance itself is what the interactor's presenter field receives.
     */
    fun presenter(view: PurchaseHistoryView): PurchaseHistoryInteractor.PurchaseHistoryPresenter

    @dagger.Module
    companion object {
      @dagger.Provides
      internal fun router(
          component: Component,
          view: PurchaseHistoryView,
          interactor: PurchaseHistoryInteractor
      ): PurchaseHistoryRouter {
        return PurchaseHistoryRouter(view, interactor, component)
      }

      @dagger.Provides
      internal fun paymentHistory(
          paymentService: PaymentService
      ): Single<GetPaymentHistoryResponse> {
        return paymentService.getPaymentHistory()
      }

      @dagger.Provides
      @JvmStatic
      internal fun loggerTag(): String {
        return PurchaseHistoryInteractor::class.java.simpleName
      }
    }
  }

  @Subcomponent(modules = [Module::class])
  interface Component : InteractorBaseComponent<PurchaseHistoryInteractor> {
    fun router(): PurchaseHistoryRouter

    @Subcomponent.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: PurchaseHistoryInteractor): Builder

      @BindsInstance
      fun parentComponent(component: ParentComponent): Builder

      @BindsInstance
      fun view(view: PurchaseHistoryView): Builder

      fun build(): Component
    }
  }
}
