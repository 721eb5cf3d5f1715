package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlin.Unit

class DtcBenefitDetailsInteractor : Interactor<DtcBenefitDetailsInteractor.DtcBenefitDetailsPresenter, DtcBenefitDetailsRouter>() {
    lateinit var presenter: DtcBenefitDetailsPresenter
    lateinit var listener: Listener
    lateinit var featureFlagService: FeatureFlagService
    /**
     * Cents. It stays 0 unless it is set before activation, and that value is what the presenter
     * shows.
     */
    var perVisitFee: Int = 0

    private var clicksDisposable: Disposable? = null

    interface DtcBenefitDetailsPresenter {
        val subscribeClicks: Observable<Unit>
        fun setButtonDrawableAndCallToAction()
        fun setPerVisitPrice(perVisitFeeCents: Int)
    }

    interface Listener {
        fun benefitsAccepted()
    }

    /**
     * presenter and listener must be assigned before activation, or the lateinit reads throw
     * UninitializedPropertyAccessException.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setButtonDrawableAndCallToAction()
        presenter.setPerVisitPrice(perVisitFee)
        clicksDisposable?.dispose()
        clicksDisposable = presenter.subscribeClicks.subscribe { listener.benefitsAccepted() }

    }

    override fun willResignActive() {
        super.willResignActive()
        clicksDisposable?.dispose()
        clicksDisposable = null
    }
}
