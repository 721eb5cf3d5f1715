/*
 * Assembles the coverage-confirmation screen. build creates the view and a fresh interactor, then
 * passes both to the Dagger component together with the listener, the flag, both earlier requests
 * and the section visibility, and returns the component's router. The module's companion supplies
 * three things: the eligibility service, a bottom-modal listener made from the interactor, and the
 * router, which finds its container view in the host activity. The component also serves as the
 * bottom modal builder's parent, so that modal resolves its dependencies from this same graph.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.impl.OnboardingEligibilityImpl
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.Provides

class BotPageConfirmCoverageBuilder(dependency: ParentComponent) :
    ViewBuilder<BotPageConfirmCoverageView, BotPageConfirmCoverageRouter, BotPageConfirmCoverageBuilder.ParentComponent>(
        dependency
    ) {

    // Builds the SSN input, starting from the request of an earlier search
    fun build(
        parentViewGroup: ViewGroup,
        eligibilityRequest: EligibilitySearchRequest?,
        eligibilityRequestLegacy: EligibilitySearchRequestLegacy?,
        enablePlanTypeExpansion: Boolean,
        listener: BotPageConfirmCoverageInteractor.Listener,
        personalPlanSectionVisibility: BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility,
    ): BotPageConfirmCoverageRouter {
        // createView gets the view by calling inflateView below.
        val view = createView(parentViewGroup)
        // A new interactor is made on every build, so no SSN text or earlier request carries over
        // from a previous screen.
        val interactor = BotPageConfirmCoverageInteractor()
        // Either request may be null here, and both are handed on whatever the flag's value.
        return DaggerBotPageConfirmCoverageBuilder_Component(
            dependency, view, interactor, listener, enablePlanTypeExpansion, eligibilityRequest, eligibilityRequestLegacy,
            personalPlanSectionVisibility,
        ).router()
    }

    interface ParentComponent

    /**
     * attachToRoot is false, so the view comes back unattached and the router decides where it
     * goes. The cast throws if the layout's root is not a BotPageConfirmCoverageView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotPageConfirmCoverageView =
        inflater.inflate(
            R.layout._986c_onboarding_botpage_confirm_coverage,
            parentViewGroup,
            false
        ) as BotPageConfirmCoverageView

    @dagger.Module
    interface Module {
        @dagger.Module
        companion object {
            @Provides
            internal fun providesOnboardingEligibility(
                eligibilityApiTarget: EligibilityApiTarget
            ): OnboardingEligibility = OnboardingEligibilityImpl(
                eligibilityApiTarget
            )

            /**
             * Each provision makes a new inner SsnInfoListener bound to the given interactor, so
             * the modal's button clicks act on that interactor's router and listener.
             */
            @Provides
            internal fun providesSsnInfoListener(
                interactor: BotPageConfirmCoverageInteractor
            ): BottomModalInteractor.Listener = interactor.SsnInfoListener()

            /**
             * The container is looked up by id across the whole activity, not inside the
             * parentViewGroup passed to build.
             */
            @Provides
            internal fun router(
                component: Component,
                view: BotPageConfirmCoverageView,
                interactor: BotPageConfirmCoverageInteractor,
                activity: Activity
            ): BotPageConfirmCoverageRouter = BotPageConfirmCoverageRouter(
                view = view,
                interactor = interactor,
                component = component,
                bottomModalBuilder = BottomModalBuilder(component),
                containerView = activity.findViewById<ViewGroup>(R.id.root_view_content)
            )
        }
    }

    /**
     * Also extends the bottom modal's ParentComponent, so the router provider above can pass this
     * component straight to BottomModalBuilder.
     */
    interface Component : InteractorBaseComponent<BotPageConfirmCoverageInteractor>,
        ParentComponent,
        BottomModalBuilder.ParentComponent {
        fun router(): BotPageConfirmCoverageRouter
    }
}
