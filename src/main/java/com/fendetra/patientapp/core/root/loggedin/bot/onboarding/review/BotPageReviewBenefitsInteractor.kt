/*
 * Drives the review-benefits screen. When it becomes active, it fills the presenter from the
 * injected params. It then turns each subscribe click into a subscription request and reports
 * progress to the listener. Every field is lateinit and must be injected before didBecomeActive
 * runs. Results are delivered on the main-thread scheduler, and the stream is disposed when the
 * interactor deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.OnboardingSubscriptionService
import com.fendetra.patientapp.core.util.observables.subscribeResultConsumer
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

class BotPageReviewBenefitsInteractor :
    Interactor<BotPageReviewBenefitsInteractor.BotPageReviewBenefitsPresenter, BotPageReviewBenefitsRouter>() {

    /**
     * startedSubscribe fires on each click before the request starts. finishedSubscribe follows a
     * success. errorDuringSubscribing follows a failure, after the error toast is shown.
     */
    interface Listener {
        fun startedSubscribe()
        fun finishedSubscribe()
        fun errorDuringSubscribing()
    }

    @Inject
    lateinit var presenter: BotPageReviewBenefitsPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var reviewBenefitsParams: BotPageReviewBenefitsBuilder.ReviewBenefitsParams

    @Inject
    lateinit var onboardingSubscriptionService: OnboardingSubscriptionService

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Missing title or details become empty strings, and the view hides the details text when
        // it is empty.
        presenter.setBenefitText(
            benefitTitle = reviewBenefitsParams.benefitsTitle ?: "",
            benefitDetails = reviewBenefitsParams.benefitDetails ?: "",
        )
        // If there is no provider name, the covered-by text keeps whatever the layout already
        // holds.
        reviewBenefitsParams.providerName?.let {
            presenter.setCoveredByText(it)
        }
        presenter.setOfferButton(
            reviewBenefitsParams.offerButtonStyle
        )
        // Integer division truncates, so 2599 shows as 25 and 99 shows as 0.
        presenter.setPerVisitCost((reviewBenefitsParams.perVisitCost / 100))

        presenter.subscribeClicks
            .doOnNext {
                listener.startedSubscribe()
            }
            .switchMapSingle {
                if (reviewBenefitsParams.enablePlanTypeExpansion) {
                    reviewBenefitsParams.eligibilitySearchRequest?.let { esr ->
                        onboardingSubscriptionService.createSubscription(
                            reviewBenefitsParams.contractId,
                            reviewBenefitsParams.planType,
                            esr
                        )
                    }
                } else {
                    reviewBenefitsParams.eligibilitySearchRequestLegacy?.let { legacy ->
                        onboardingSubscriptionService.createSubscriptionLegacy(
                            reviewBenefitsParams.planId,
                            legacy
                        )
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribeResultConsumer(
                onSuccess = {
                    listener.finishedSubscribe()
                },
                onError = {
                    presenter.showErrorToast(R.string._986c_generic_error)
                    listener.errorDuringSubscribing()
                }
            )
    }

    interface BotPageReviewBenefitsPresenter {

        val subscribeClicks: Observable<Unit>

        fun setBenefitText(benefitTitle: String, benefitDetails: String)

        fun setCoveredByText(providerName: String)

        fun setOfferButton(buttonStyle: BotPageReviewBenefitsBuilder.OfferButtonStyle)

        fun setPerVisitCost(perVisitCost: Int)

        fun showErrorToast(@StringRes errorMessageId: Int)
    }
}
