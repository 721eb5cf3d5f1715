/*
 * Drives the payment options screen. When it becomes active it fills the presenter with the plan's
 * per-visit fee, the expiry text and the button label. It also loads the saved payment source and
 * listens for edit and next clicks. Every subscription is bound to the interactor's active
 * lifetime through autoDisposable. Outcomes go to the parent Listener, and callbacks from the
 * update-card child are handled by UpdateCardWrapperListener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperInteractor
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.NewDtcPlan
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OfferedDtcPlan
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ReturningDtcPlan
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.PaymentSource
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import org.joda.time.LocalDate

class PaymentOptionsInteractor : Interactor<PaymentOptionsInteractor.PaymentOptionsPresenter, PaymentOptionsRouter>() {

    /**
     * The lateinit fields must be assigned before didBecomeActive; reading one that is unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PaymentOptionsPresenter

    lateinit var paymentService: PaymentService

    lateinit var selectedDtcPlan: OfferedDtcPlan

    /**
     * When this is false, the expiry text uses the plan-specific disclaimer instead of the
     * auto-renew one.
     */
    var enableDtcAutoRenewal2020: Boolean = false

    var analyticsService: AnalyticsService? = null

    lateinit var mainThreadScheduler: Scheduler

    lateinit var listener: Listener

    override fun didBecomeActive(savedInstanceState: Bundle?) {

        // Show the per-visit fee for the renewal.
        when (selectedDtcPlan) {
            is ReturningDtcPlan -> selectedDtcPlan.perVisitFee
            is NewDtcPlan -> (selectedDtcPlan as NewDtcPlan).standardOffer.perVisitFee
        }.let {
            // A returning plan carries its own fee, while a new plan takes its fee from
            // standardOffer.
            presenter.setRenewalPerVisitFee(it)
        }

        // Results are delivered on the main thread, and the subscription ends when the interactor
        // becomes inactive. An error response shows an error toast instead of card details.
        paymentService.getPaymentSource()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(PaymentSourceResponseConsumer(this))

        // This default label is overwritten in the auto-renew branch, so a true flag shows
        // agree_and_review and a false flag keeps review_order.
        presenter.setButtonCallToAction(R.string._986c_review_order)

        if(enableDtcAutoRenewal2020) {
            // In auto-renew mode the same disclaimer is shown whatever the plan type.
            presenter.setExpiryText(
                    selectedDtcPlan.expirationDate,
                R.string._986c_dtc_auto_renew_disclaimer
            )
            presenter.setButtonCallToAction(R.string._986c_agree_and_review)
        } else if(!enableDtcAutoRenewal2020) {
            // Without auto-renew, returning plans get the dated subscription disclaimer and new
            // plans get the active-plan expiry text.
            presenter.setExpiryText(
                selectedDtcPlan.expirationDate,
                when (selectedDtcPlan) {
                    is ReturningDtcPlan -> R.string._986c_subscription_disclaimer_with_date
                    is NewDtcPlan -> R.string._986c_active_plan_expiry_text
                }
            )
        }

        presenter.editPaymentButtonClicks.autoDisposable(this)
            .subscribe(AttachUpdateCardConsumer(this))

        // doOnNext runs first, so on every click the listener hears
        // startedPaymentOptionConfirmation before paymentOptionConfirmed; repeated clicks are not
        // filtered here.
        presenter.nextButtonClicks
            .doOnNext { listener.startedPaymentOptionConfirmation() }
            .autoDisposable(this)
            .subscribe { listener.paymentOptionConfirmed() }
    }

    /**
     * Being inner gives access to the enclosing interactor's router and listener; a saved card and
     * a back press both just detach the update-card child.
     */
    inner class UpdateCardWrapperListener : UpdateCardWrapperInteractor.Listener {
        override fun cardSaved() {
            router.detachUpdateCard()
        }

        override fun backButtonClicked() {
            router.detachUpdateCard()
        }

        override fun showNetworkDialog() {
            listener.showNetworkDialog()
        }

        override fun showErrorBanner(@StringRes resId: Int) {
            listener.showErrorBanner(resId)
        }
    }

    interface PaymentOptionsPresenter {

        fun setExpiryText(date: LocalDate, @StringRes stringRes: Int)

        fun setButtonCallToAction(@StringRes stringRes: Int)

        fun setRenewalPerVisitFee(perVisitFee: Int)

        /**
         * The parameter is nullable, so implementations must handle a response with no saved
         * payment source.
         */
        fun populateCCInfo(paymentSource: PaymentSource?)

        fun showErrorToast()

        val editPaymentButtonClicks: Observable<Unit>

        val nextButtonClicks: Observable<Unit>
    }

    /**
     * The parent's callbacks, invoked on next clicks and forwarded from the update-card child.
     */
    interface Listener {
        fun startedPaymentOptionConfirmation()

        fun paymentOptionConfirmed()

        fun showNetworkDialog()

        fun showErrorBanner(@StringRes resId: Int)
    }
}
