/*
 * Joins the review-benefits view and interactor under the builder's component. It adds no children
 * or routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import com.uber.rib.core.ViewRouter

class BotPageReviewBenefitsRouter(
    view: BotPageReviewBenefitsView,
    interactor: BotPageReviewBenefitsInteractor,
    component: BotPageReviewBenefitsBuilder.Component
) :
    ViewRouter<BotPageReviewBenefitsView, BotPageReviewBenefitsInteractor>(
        view,
        interactor,
        component
    )
