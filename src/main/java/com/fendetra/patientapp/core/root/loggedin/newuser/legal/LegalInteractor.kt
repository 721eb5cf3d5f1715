/*
 * Drives the legal screen: while active it mirrors the checkbox into the submit button's enabled
 * state and, on a submit click, fetches the terms state from TermsService and forwards it to the
 * Listener. Both subscriptions end with the interactor's lifetime through AutoDispose, and the
 * lateinit collaborators must be assigned before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.newuser.legal

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler

class LegalInteractor :
    Interactor<LegalInteractor.LegalPresenter, LegalRouter>() {

    lateinit var listener: Listener
    lateinit var presenter: LegalPresenter

    lateinit var termsService: TermsService

    lateinit var analyticsService: AnalyticsService

    lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.termsChecked
            .`as`(autoDisposable(this))
            .subscribe { presenter.setSubmitEnabled(it) }

        presenter.submitClicks
            .take(1L)
            .doOnNext { presenter.setProgressVisible(true) }
            .flatMapSingle {
                termsService.termsState()
            }
            .observeOn(mainThreadScheduler)
            .doOnError { presenter.setProgressVisible(false) }
            .retry()
            .`as`(autoDisposable(this))
            .subscribe {
                presenter.setProgressVisible(false)
                listener.termsAccepted(it)
            }

        // Reported once per activation.
        analyticsService.legal()
    }

    interface LegalPresenter {

        /** Enables or disables the terms submit button */
        fun setSubmitEnabled(enabled: Boolean)

        /** Publishes whether the accept terms box is checked */
        val termsChecked: Observable<Boolean>

        /** Shows or hides the progress overlay */
        fun setProgressVisible(progressVisible: Boolean)

        /** Publishes clicks on the terms submit button */
        val submitClicks: Observable<Unit>
    }

    interface Listener {
        /** Propagates accepted terms change to be done higher-level */
        fun termsAccepted(termsInfo: TermsInfo)
    }
}
