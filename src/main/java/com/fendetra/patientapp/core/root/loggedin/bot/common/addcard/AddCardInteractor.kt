/*
 * Runs the card form's logic. Whenever the view reports usable card params, it enables the save
 * button. On each save click it takes the current params, signals loading, and switches to a
 * payment-source request. The result is handled on the main thread. Subscriptions end when the
 * interactor deactivates, and the injected listener is told about progress and outcome.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.unwrap
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Interactor that will save a new credit card and tell the [Listener] when its done or if failed.
 */
class AddCardInteractor : Interactor<AddCardInteractor.AddCardPresenter, AddCardRouter>() {

	/* ktlint-disable */
	@Inject lateinit var presenter: AddCardPresenter

	@Inject lateinit var listener: Listener

	@Inject lateinit var stripe: Stripe

	/**
	 * Supplied through SchedulersModule and used to bring payment results back onto the UI thread.
	 */
	@Inject lateinit var mainThreadScheduler: Scheduler

	@Inject lateinit var paymentService: PaymentService

	@Inject lateinit var addCardFormType: AddCardFormType

	@Inject lateinit var analyticsService : AnalyticsService

	/* ktlint-enable */

	override fun didBecomeActive(savedInstanceState: Bundle?) {
		// Set once per activation from the bound form type; the heading does not change
		// afterwards.
		presenter.setHeaderText(addCardFormType)

		// cardParams emits nothing until the first input event, so the button keeps its layout
		// state until the user types.
		presenter.cardParams.map(Optional<CardParams>::isPresent)
				.autoDisposable(this)
				.subscribe { presenter.setAddEnabled(it) }

		// Absent params are dropped by unwrap. With switchMap, a new save click abandons the
		// previous request's result, so only the latest attempt reaches the result consumer.
		presenter.cardParams.takeWhen(presenter.saveClicks)
				.unwrap()
				.doOnNext(CardParamsLoadingConsumer(this))
				.switchMap(SetPaymentSourceFunction(this))
				.observeOn(mainThreadScheduler)
				.autoDisposable(this)
				.subscribe(SetPaymentSourceResultConsumer(this))

		// Reported on every activation, not on each save.
		analyticsService.paymentMethod()
	}

	private fun hideKeyboardAndLoad() {
		presenter.hideKeyboard()
		listener.loading()
	}

	private fun showGenericError() {
		// Shows the banner first, then moves the listener back to the input state so the user can
		// try again.
		listener.showErrorBanner(R.string._986c_generic_error)
		listener.waitingForInput()
	}

	private fun onTokenSuccess() {
		listener.done()
	}

	/**
	 * Implemented by the parent through ParentComponent.addCardListener.
	 */
	interface Listener {
		fun done()
		fun loading()
		fun showErrorBanner(messageId: Int)
		fun showNetworkDialog()
		fun waitingForInput()
	}

	interface AddCardPresenter {
		val cardParams: Observable<Optional<CardParams>>
		val saveClicks: Observable<Unit>

		fun hideKeyboard()
		fun setAddEnabled(setAddEnabled: Boolean)
		fun setHeaderText(addCardFormType: AddCardFormType)
	}
}
