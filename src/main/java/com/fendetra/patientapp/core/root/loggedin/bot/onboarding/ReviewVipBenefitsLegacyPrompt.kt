package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.core.network.model.eligibility.VipTrialPlan
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder

/**
 * Review page for a legacy VipTrialPlan. Its coverage id is the plan's own id.
 */
class ReviewVipBenefitsLegacyPrompt(
    private val driver: OnboardingBotDriver,
    private val pageResults: List<OnboardingBotDriver.PageResult>,
    private val planToOffer: VipTrialPlan
) : (ViewGroup, BotPageInputStatusListener) -> BotPageReviewBenefitsInteractor {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): BotPageReviewBenefitsInteractor {
        return driver.botPageReviewBenefitsBuilder.build(
            view,
            driver.getBotPageReviewBenefitsListenerBuilder()
                .build(pageResults, OnboardingBotDriver.PageResult.VIP_SUBSCRIBED),
            params = BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                benefitDetails = planToOffer.benefitDetails,
                benefitTitle = planToOffer.benefitTitle,
                eligibilityRequest = null,
                eligibilityRequestLegacy = driver.lastSuccessfulEligibilityRequestLegacy,
                canExpand = driver.enablePlanTypeExpansion,
                offeredPlanBeingReviewed = BotPageReviewBenefitsBuilder.OfferButtonStyle.ACCEPT,
                masonCoverageId = planToOffer.id,
                sponsorName = planToOffer.sponsorName,
                subscriptionFee = planToOffer.copayPerVisit ?: 0,
                planType = "",
                contractId = 0
            )
        )
    }
}
