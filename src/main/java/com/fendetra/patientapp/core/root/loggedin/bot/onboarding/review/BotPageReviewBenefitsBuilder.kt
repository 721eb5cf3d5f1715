/*
 * Builds the review-benefits screen. It inflates the view, makes a new interactor, and puts
 * together a Dagger component from the parent component, the view, the interactor, the params and
 * the listener. It then asks that component for the router that joins the view and interactor.
 * ReviewBenefitsParams holds everything the interactor shows and sends when subscribing, and
 * OfferButtonStyle pairs a button icon with its label. Each build call inflates a new view and
 * creates a new interactor, so it is called once per screen instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class BotPageReviewBenefitsBuilder(dependency: ParentComponent) :
    ViewBuilder<BotPageReviewBenefitsView, BotPageReviewBenefitsRouter, BotPageReviewBenefitsBuilder.ParentComponent>(
        dependency
    ) {

    fun build(
        parentViewGroup: ViewGroup,
        listener: OnboardingBotDriver.BotPageReviewBenefitsListener,
        reviewBenefitsParams: ReviewBenefitsParams
    ): BotPageReviewBenefitsRouter {
        // createView goes through inflateView below, using the parent's inflater.
        val view = createView(parentViewGroup)
        val interactor = BotPageReviewBenefitsInteractor()
        // The component gets these same view and interactor instances, so the router it returns
        // wraps exactly them.
        val component = DaggerBotPageReviewBenefitsBuilder_Component.builder()
            .schedulersModule(SchedulersModule())
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .reviewBenefitsParams(reviewBenefitsParams)
            .listener(listener)
            .build()
        return component.botPageReviewBenefitsRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotPageReviewBenefitsView {
        // attachToRoot is false, so the view comes back detached for the router's parent to
        // attach. The cast fails if the layout's root is not a BotPageReviewBenefitsView.
        return inflater.inflate(
            R.layout._986c_onboarding_botpage_review_coverage,
            parentViewGroup,
            false
        ) as BotPageReviewBenefitsView
    }

    interface Component : InteractorBaseComponent<BotPageReviewBenefitsInteractor>
    interface ParentComponent

    /**
     * enablePlanTypeExpansion decides which fields the interactor sends. When true it uses
     * contractId, planType and eligibilitySearchRequest. When false it uses planId and
     * eligibilitySearchRequestLegacy. perVisitCost is divided by 100 before display.
     */
    data class ReviewBenefitsParams(
        val benefitDetails: String?,
        val benefitsTitle: String?,
        val eligibilitySearchRequest: EligibilitySearchRequest?,
        val eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy?,
        val enablePlanTypeExpansion: Boolean,
        val offerButtonStyle: OfferButtonStyle,
        val planId: String,
        val providerName: String?,
        val perVisitCost: Int,
        val planType: String,
        val contractId: Int
    )

    /**
     * imageId is drawn at the end of the submit button, and buttonTextId becomes its label.
     */
    enum class OfferButtonStyle(@DrawableRes val imageId: Int, @StringRes val buttonTextId: Int) {
        SUBSCRIBE(R.drawable._986c_ic_event_code, R.string._986c_request_care_button_subscribe),
        ACCEPT(R.drawable._986c_ic_star_border, R.string._986c_onboarding_accept_invitation)
    }
}
