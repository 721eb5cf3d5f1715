package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.redux.state.models.TermInfo
import com.fendetra.patientapp.core.redux.state.models.TermsInfo
import com.fendetra.patientapp.core.service.TermsService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

internal class LegalUpdateInteractor :
    Interactor<LegalUpdateInteractor.LegalUpdatePresenter, LegalUpdateRouter>() {

    @Inject
    lateinit var presenter: LegalUpdatePresenter

    /**
     * Read only once, in didBecomeActive, so it has to be set before the interactor becomes
     * active.
     */
    var withHeader = false

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var termsService: TermsService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    private var acceptInProgress = false

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setHeaderPadding(withHeader = withHeader)

        // Holds the latest terms, so a later submit click that switches onto it gets the current
        // versions straight away.
        val termsSubject = BehaviorSubject.create<TermsInfo>()

        termsService.termsState()
            .autoDisposable(this)
            .subscribe(termsSubject::onNext)

        termsSubject.map { termsInfo ->
            mutableListOf<Int>()
                .apply {
                    // A bullet appears only for a document whose accepted version differs from the
                    // latest; if all match, an empty list is sent.
                    if (isNewTerm(termsInfo.androidEula)) add(R.string._986c_tos_eula)
                    if (isNewTerm(termsInfo.privacyPolicy)) add(R.string._986c_tos_privacy_policy)
                    if (isNewTerm(termsInfo.privacyPractices)) add(R.string._986c_tos_privacy_practices)
                }
                .toList()
        }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setTermsBullets(it) }

        presenter.termsChecked
            .subscribe { presenter.setSubmitEnabled(it) }

        val termsAccepted =
            presenter.submitClicks
                .filter { !acceptInProgress }
                .doOnNext {
                    acceptInProgress = true
                    presenter.setProgressVisible(true)
                }
                .switchMap { termsSubject }
                .switchMapSingle { termsInfo ->
                    termsService.acceptTerms(
                        termsInfo.androidEula.latest,
                        termsInfo.privacyPolicy.latest,
                        termsInfo.privacyPractices.latest
                    )
                }

        termsAccepted
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { listener.termsAccepted() }

        analyticsService.legalUpdate()
    }

    /**
     * Compares by equality, so any difference between the accepted and latest values marks the
     * term as new.
     */
    private fun isNewTerm(term: TermInfo): Boolean = term.currentlyAccepted != term.latest

    interface Listener {
        fun termsAccepted()
    }

    interface LegalUpdatePresenter {
        val termsChecked: Observable<Boolean>
        val submitClicks: Observable<Unit>

        fun setHeaderPadding(withHeader: Boolean)

        fun setProgressVisible(visible: Boolean)

        fun setSubmitEnabled(enabled: Boolean)

        fun setTermsBullets(@StringRes termsBullets: List<Int>)

        fun showNetworkError()
    }
}
