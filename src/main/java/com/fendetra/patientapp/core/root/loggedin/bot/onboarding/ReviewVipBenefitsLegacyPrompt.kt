/*
 * Builds the VIP benefits review page from a legacy VipTrialPlan through the driver's shared
 * review builder. Its listener comes from the accumulated page results together with
 * VIP_SUBSCRIBED. The review params come from the plan plus the driver's last successful legacy
 * eligibility request.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.core.network.model.eligibility.VipTrialPlan
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsRouter

class ReviewVipBenefitsLegacyPrompt(
    private val driver: OnboardingBotDriver,
    private val pageResults: List<OnboardingBotDriver.PageResult>,
    private val planToOffer: VipTrialPlan
) : (ViewGroup, BotPageInputStatusListener) -> BotPageReviewBenefitsRouter {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): BotPageReviewBenefitsRouter {
        // Only the legacy eligibility request is filled and the newer one is null;
        // ReviewVipBenefitsPrompt does the opposite for PlanV2 offers.
        return driver.botPageReviewBenefitsBuilder.build(
            view,
            driver.botPageReviewBenefitsListenerBuilder
                .build(pageResults, OnboardingBotDriver.PageResult.VIP_SUBSCRIBED),
            reviewBenefitsParams = BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                benefitDetails = planToOffer.benefitDetails,
                benefitsTitle = planToOffer.benefitTitle,
                eligibilitySearchRequest = null,
                eligibilitySearchRequestLegacy = driver.lastSuccessfulEligibilityRequestLegacy,
                enablePlanTypeExpansion = driver.enablePlanTypeExpansion,
                offerButtonStyle = BotPageReviewBenefitsBuilder.OfferButtonStyle.ACCEPT,
                planId = planToOffer.id,
                providerName = planToOffer.sponsorName,
                perVisitCost = planToOffer.copayPerVisit ?: 0,
                planType = "",
                contractId = 0
            )
        )
    }
}
