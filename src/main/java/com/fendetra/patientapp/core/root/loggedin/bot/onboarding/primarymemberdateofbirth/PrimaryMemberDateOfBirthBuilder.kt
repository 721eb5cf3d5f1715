/*
 * Assembles the date-of-birth onboarding screen from a parent dependency. build() inflates the
 * view through createView, which calls inflateView, and makes a new interactor. It passes both,
 * with the listener, the plan-type flag and any earlier requests, into the component and returns
 * that component's router. The Module serves the view as presenter and supplies the eligibility
 * service and the router.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.impl.OnboardingEligibilityImpl
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.Provides

class PrimaryMemberDateOfBirthBuilder(dependency: ParentComponent) :
        ViewBuilder<PrimaryMemberDateOfBirthView, PrimaryMemberDateOfBirthRouter, PrimaryMemberDateOfBirthBuilder.ParentComponent>(dependency) {

    // Builds the primary member date-of-birth input, starting from the request of an earlier search
    fun build(
        parentViewGroup: ViewGroup,
        eligibilityRequest: EligibilitySearchRequest?,
        eligibilityRequestLegacy: EligibilitySearchRequestLegacy?,
        enablePlanTypeExpansion: Boolean,
        listener: PrimaryMemberDateOfBirthInteractor.Listener,
    ): PrimaryMemberDateOfBirthRouter {
        // Goes through inflateView below, so the view is not attached to parentViewGroup yet.
        val view = createView(parentViewGroup)
        val interactor = PrimaryMemberDateOfBirthInteractor()
        // Either request may be null; enablePlanTypeExpansion decides which one the interactor
        // builds on.
        return DaggerPrimaryMemberDateOfBirthBuilder_Component(
            dependency, view, interactor, listener, enablePlanTypeExpansion, eligibilityRequest, eligibilityRequestLegacy,
        ).router()
    }

    interface ParentComponent

    @dagger.Module
    abstract class Module {

        /**
         * The view implements the presenter interface, so requests for the presenter resolve to
         * the view.
         */
        @Binds
        abstract fun presenter(view: PrimaryMemberDateOfBirthView): PrimaryMemberDateOfBirthInteractor.PrimaryMemberDateOfBirthPresenter

        companion object {

            /**
             * Each call wraps the given target in a new OnboardingEligibilityImpl.
             */
            @Provides
            internal fun providesOnboardingEligibility(eligibilityApiTarget: EligibilityApiTarget): OnboardingEligibility {
                return OnboardingEligibilityImpl(eligibilityApiTarget)
            }

            /**
             * The router receives the component itself along with the view and interactor.
             */
            @Provides
            internal fun router(component: Component, view: PrimaryMemberDateOfBirthView, interactor: PrimaryMemberDateOfBirthInteractor): PrimaryMemberDateOfBirthRouter {
                return PrimaryMemberDateOfBirthRouter(view, interactor, component)
            }
        }
    }

    @dagger.Component(
            modules = [Module::class],
            dependencies = [ParentComponent::class]
    )
    interface Component : InteractorBaseComponent<PrimaryMemberDateOfBirthInteractor> {
        fun router(): PrimaryMemberDateOfBirthRouter
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PrimaryMemberDateOfBirthView {
        // attachToRoot is false, so nothing is added to parentViewGroup here; the layout's root
        // must be a PrimaryMemberDateOfBirthView or the cast throws.
        return inflater.inflate(R.layout._986c_primary_member_date_of_birth, parentViewGroup, false) as PrimaryMemberDateOfBirthView
    }
}
