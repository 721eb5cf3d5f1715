/*
 * Drives the payment summary screen. On activation it pushes the selected plan's fees, name and
 * duration to the presenter, then turns each confirm click into a subscription request through
 * DtcPlanService. It reports the outcome to the listener on the main thread. The presenter,
 * scheduler and service are injected, while listener, selectedDtcPlan, planName and the
 * auto-renewal flag are plain properties that must be set before activation. For each click the
 * listener first gets startedPurchaseConfirmation, then, unless a later click supersedes the
 * request, one result callback.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanService
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanSubscriptionFailure
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanSubscriptionResult
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanSubscriptionSuccess
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanSubscriptionTemporaryFailure
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.NewDtcPlan
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OfferedDtcPlan
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ReturningDtcPlan
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class PaymentSummaryInteractor(
) : Interactor<PaymentSummaryInteractor.PaymentSummaryPresenter, PaymentSummaryRouter>() {
    @set:Inject
    lateinit var presenter: PaymentSummaryPresenter

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject lateinit var dtcPlanService: DtcPlanService

    /**
     * Forwarded unchanged to subscribeToDtcPlan; stays false unless set before a click.
     */
    var enableDtcAutoRenewal2020: Boolean = false

    lateinit var listener: Listener
    lateinit var selectedDtcPlan: OfferedDtcPlan
    lateinit var planName: String

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Both fees are in cents, matching the presenter's parameter names.
        presenter.setPrice(selectedDtcPlan.subscriptionFee, selectedDtcPlan.perVisitFee)
        presenter.setPlanText(planName)
        // The when has no else branch, so a new OfferedDtcPlan subtype must be handled here before
        // this compiles.
        val isIntroductory = when(selectedDtcPlan){
            is NewDtcPlan -> true
            is ReturningDtcPlan -> false
        }
        presenter.setPlanDuration(isIntroductory = isIntroductory, duration = selectedDtcPlan.durationString)
        presenter.confirmPurchaseClicks
                .doOnNext { listener.startedPurchaseConfirmation() }
                .switchMapSingle {
                    dtcPlanService.subscribeToDtcPlan(selectedDtcPlan, enableDtcAutoRenewal2020)
                }.observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { subscriptionResult: DtcPlanSubscriptionResult ->
                    when(subscriptionResult){
                        is DtcPlanSubscriptionSuccess -> listener.purchaseConfirmed()
                        is DtcPlanSubscriptionFailure -> listener.errorConfirmingPurchase(R.string._986c_generic_error_v2)
                        is DtcPlanSubscriptionTemporaryFailure -> listener.errorConfirmingPurchase(R.string._986c_temporary_network_error)
                    }
                }

    }

    interface PaymentSummaryPresenter {
        fun setPrice(firstYearPriceCents: Int, perVisitFeeCents: Int)
        fun setPlanText(planName: String)
        fun setPlanDuration(isIntroductory: Boolean, duration: String)
        val confirmPurchaseClicks: Observable<Unit>
    }

    interface Listener {
        fun purchaseConfirmed()
        fun startedPurchaseConfirmation()
        fun errorConfirmingPurchase(@StringRes messageRes: Int)
    }
}
