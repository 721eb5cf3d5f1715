package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder

/**
 * Review page for a PlanV2 offer. The coverage id comes from planId, not from the plan.
 */
class ReviewVipBenefitsPrompt(
    private val driver: OnboardingBotDriver,
    private val pageResults: List<OnboardingBotDriver.PageResult>,
    private val planToOffer: PlanV2,
    private val planId: String
) : (ViewGroup, BotPageInputStatusListener) -> BotPageReviewBenefitsInteractor {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): BotPageReviewBenefitsInteractor {
        // The listener is built from pageResults and VIP_SUBSCRIBED.
        return driver.botPageReviewBenefitsBuilder.build(
            view,
            driver.getBotPageReviewBenefitsListenerBuilder()
                .build(pageResults, OnboardingBotDriver.PageResult.VIP_SUBSCRIBED),
            params = BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                benefitDetails = planToOffer.description,
                benefitTitle = planToOffer.title,
                eligibilityRequest = driver.lastSuccessfulEligibilityRequest,
                eligibilityRequestLegacy = null,
                canExpand = driver.enablePlanTypeExpansion,
                offeredPlanBeingReviewed = BotPageReviewBenefitsBuilder.OfferButtonStyle.ACCEPT,
                masonCoverageId = planId,
                sponsorName = planToOffer.sponsorName,
                subscriptionFee = planToOffer.perVisitFee,
                planType = planToOffer.type,
                contractId = planToOffer.contractId
            )
        )
    }
}
