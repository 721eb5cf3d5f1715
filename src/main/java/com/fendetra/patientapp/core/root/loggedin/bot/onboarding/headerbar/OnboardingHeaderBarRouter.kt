/*
 * Holds the header bar view, interactor and component for the RIB tree. It attaches no children
 * and adds no routing beyond ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar

import com.uber.rib.core.ViewRouter

class OnboardingHeaderBarRouter(
    view: OnboardingHeaderBarView,
    interactor: OnboardingHeaderBarInteractor,
    component: OnboardingHeaderBarBuilder.Component,
) : ViewRouter<OnboardingHeaderBarView, OnboardingHeaderBarInteractor>(
    view,
    interactor,
    component
)
