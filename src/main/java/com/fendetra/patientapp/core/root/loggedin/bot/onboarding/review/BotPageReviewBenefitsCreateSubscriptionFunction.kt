package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.service.CreateSubscriptionResponse

import io.reactivex.Single
import io.reactivex.functions.Function

class BotPageReviewBenefitsCreateSubscriptionFunction(
    private val interactor: BotPageReviewBenefitsInteractor
) : Function<Unit, Single<CreateSubscriptionResponse>> {

    /**
     * The flag decides which request is read and which service call is made. The other request is
     * never read. Returns an error Single without calling the service when the chosen request is absent.
     */
    override fun apply(t: Unit): Single<CreateSubscriptionResponse>? {
        return if (interactor.reviewBenefitsParams.enablePlanTypeExpansion) {
            interactor.reviewBenefitsParams.eligibilitySearchRequest?.let {
                interactor.onboardingSubscriptionService.createSubscription(
                    interactor.reviewBenefitsParams.contractId,
                    interactor.reviewBenefitsParams.planType,
                    it
                )
            } ?: Single.error<CreateSubscriptionResponse>(IllegalStateException("Eligibility search request is missing"))
        } else {
            // The legacy call takes planId instead of contractId and planType.
            interactor.reviewBenefitsParams.eligibilitySearchRequestLegacy?.let {
                interactor.onboardingSubscriptionService.createSubscriptionLegacy(
                    interactor.reviewBenefitsParams.planId,
                    it
                )
            } ?: Single.error<CreateSubscriptionResponse>(IllegalStateException("Legacy eligibility search request is missing"))
        }
    }
}
