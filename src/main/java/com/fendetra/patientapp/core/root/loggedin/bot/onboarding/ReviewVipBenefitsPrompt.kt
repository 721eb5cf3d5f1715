/*
 * Builds the VIP benefits review page from a PlanV2 offer, with the same builder and listener
 * wiring as the legacy prompt. Title, description, sponsor, per-visit fee, type and contract id
 * are all read from the PlanV2. The driver's last successful eligibility request goes in the
 * non-legacy slot and the legacy slot is left null.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsRouter

class ReviewVipBenefitsPrompt(
    private val driver: OnboardingBotDriver,
    private val pageResults: List<OnboardingBotDriver.PageResult>,
    private val planToOffer: PlanV2,
    private val planId: String
) : (ViewGroup, BotPageInputStatusListener) -> BotPageReviewBenefitsRouter {

    override fun invoke(
        view: ViewGroup,
        listener: BotPageInputStatusListener
    ): BotPageReviewBenefitsRouter {
        // VIP_SUBSCRIBED is passed alongside the accumulated results when building the listener
        // that handles the review buttons.
        return driver.botPageReviewBenefitsBuilder.build(
            view,
            driver.botPageReviewBenefitsListenerBuilder
                .build(pageResults, OnboardingBotDriver.PageResult.VIP_SUBSCRIBED),
            reviewBenefitsParams = BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                benefitDetails = planToOffer.description,
                benefitsTitle = planToOffer.title,
                eligibilitySearchRequest = driver.lastSuccessfulEligibilityRequest,
                eligibilitySearchRequestLegacy = null,
                enablePlanTypeExpansion = driver.enablePlanTypeExpansion,
                offerButtonStyle = BotPageReviewBenefitsBuilder.OfferButtonStyle.ACCEPT,
                planId = planId,
                providerName = planToOffer.sponsorName,
                perVisitCost = planToOffer.perVisitFee,
                planType = planToOffer.type,
                contractId = planToOffer.contractId
            )
        )
    }
}
