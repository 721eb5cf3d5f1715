/*
 * Builds the e-mail search step of onboarding by inflating its view, creating a fresh interactor
 * and assembling them through a Dagger component. The caller's listener, plan-type flag and any
 * earlier eligibility requests go into that component, which injects them into the interactor and
 * returns the router.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class EmailSearchBuilder(dependency: ParentComponent) :
    ViewBuilder<EmailSearchView, EmailSearchRouter, EmailSearchBuilder.ParentComponent>(dependency) {

    // Builds the e-mail search input, starting from the request of an earlier search if any
    fun build(
        enablePlanTypeExpansion: Boolean,
        parentViewGroup: ViewGroup,
        listener: EmailSearchInteractor.Listener,
        existingEligibilityRequest: EligibilitySearchRequest?,
        existingEligibilityRequestLegacy: EligibilitySearchRequestLegacy?,
    ): EmailSearchRouter {
        val view = createView(parentViewGroup)
        val interactor = EmailSearchInteractor()
        return DaggerEmailSearchBuilder_Component(
            dependency, view, interactor, listener, enablePlanTypeExpansion,
            existingEligibilityRequest, existingEligibilityRequestLegacy,
        ).router()
    }

    /**
     * attachToRoot is false so inflate returns the inflated view rather than the parent, which the
     * cast needs; the router attaches the view later.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): EmailSearchView {
        return inflater.inflate(R.layout._986c_onboarding_email_search, parentViewGroup, false) as EmailSearchView
    }

    /**
     * Besides exposing the router, the InteractorBaseComponent parent lets the component inject
     * the interactor's fields.
     */
    interface Component : InteractorBaseComponent<EmailSearchInteractor> {
        fun router(): EmailSearchRouter
    }

    interface ParentComponent {
    }
}
