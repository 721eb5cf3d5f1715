/*
 * Drives the benefit details screen. When it becomes active, it has the presenter set the button's
 * label and icon and show the per-visit fee, then forwards each subscribe click to the listener.
 * All four fields must be set before activation.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable

import kotlin.Unit

class DtcBenefitDetailsInteractor : Interactor<DtcBenefitDetailsInteractor.DtcBenefitDetailsPresenter, DtcBenefitDetailsRouter>() {
    lateinit var presenter: DtcBenefitDetailsPresenter
    lateinit var listener: Listener
    lateinit var featureFlagService: FeatureFlagService
    /**
     * Fee in cents. It is passed unchanged to setPerVisitPrice and stays 0 if never set.
     */
    var perVisitFee: Int = 0

    interface DtcBenefitDetailsPresenter {
        val subscribeClicks: Observable<Unit>
        fun setButtonDrawableAndCallToAction()
        fun setPerVisitPrice(perVisitFeeCents: Int)
    }

    interface Listener {
        fun benefitsAccepted()
    }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setButtonDrawableAndCallToAction()
        presenter.setPerVisitPrice(perVisitFee)
        // autoDisposable(this) ends the subscription when the interactor deactivates, so later
        // clicks do not reach the listener.
        presenter.subscribeClicks.autoDisposable(this).subscribe { listener.benefitsAccepted() }

    }
}
