/*
 * Drives the purchase history screen while it is active. It closes the screen through the listener
 * on the first close click or on any back press. It also loads payment history once per activation
 * and delivers the response and any error to separate consumers on the injected scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.service.Logger
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import kotlin.Unit
import org.joda.time.DateTime

class PurchaseHistoryInteractor : Interactor<PurchaseHistoryInteractor.PurchaseHistoryPresenter, PurchaseHistoryRouter>() {

  interface Listener {
    fun closePurchaseHistory()

    fun networkError()
  }

  interface PurchaseHistoryPresenter {
    fun setPurchaseHistoryItems(purchaseHistoryItemList: List<PurchaseHistoryItem>)

    val closeClicks: Observable<Unit>
  }

  @Inject
  lateinit var listener: Listener

  @Inject
  lateinit var logger: Logger

  @Inject
  lateinit var presenter: PurchaseHistoryPresenter

  @Inject
  lateinit var paymentHistory: Single<GetPaymentHistoryResponse>

  @Inject
  lateinit var mainThreadScheduler: Scheduler

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // `take(1)` stops after one click so repeated taps cannot close twice; `autoDisposable` ends
    // both subscriptions when the interactor deactivates.
    presenter.closeClicks.take(1)
        .autoDisposable(this)
        .subscribe { listener.closePurchaseHistory() }

    paymentHistory
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(PurchaseHistoryResponseConsumer(this), PurchaseHistoryErrorConsumer(this))
  }

  override fun handleBackPress(): Boolean {
      listener.closePurchaseHistory()
      // Returning true tells the RIB tree the back press was consumed here.
      return true
  }
}
