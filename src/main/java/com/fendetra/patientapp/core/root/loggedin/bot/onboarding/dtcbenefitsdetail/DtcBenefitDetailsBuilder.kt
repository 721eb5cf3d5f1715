/*
 * Creates the benefit details screen. It inflates the view from a layout, then hands the view, a
 * new interactor, the listener and the per-visit fee to a Dagger component, whose router is
 * returned as the screen's entry point.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class DtcBenefitDetailsBuilder(dependency: ParentComponent)
    : ViewBuilder<DtcBenefitDetailsView, DtcBenefitDetailsRouter, DtcBenefitDetailsBuilder.ParentComponent>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DtcBenefitDetailsView {
        // Passing false leaves the inflated view unattached to the parent, and the cast fails if
        // the layout's root is not this view class.
        return inflater.inflate(R.layout._986c_dtc_benefit_details, parentViewGroup, false) as DtcBenefitDetailsView
    }

    // Builds the personal plan benefits input showing the plan's per-visit fee
    fun build(parentViewGroup: ViewGroup, perVisitFee: Int, listener: DtcBenefitDetailsInteractor.Listener): DtcBenefitDetailsRouter {
        val view = createView(parentViewGroup)
        val interactor = DtcBenefitDetailsInteractor()
        // The fee is in cents, because the view formats it with centsToPriceFormat.
        return DaggerDtcBenefitDetailsBuilder_Component(dependency, view, interactor, listener, perVisitFee).router()
    }

    interface ParentComponent

    interface Component : InteractorBaseComponent<DtcBenefitDetailsInteractor> {
        fun router(): DtcBenefitDetailsRouter
    }
}
