/*
 * Runs the legal-update screen. On activation it sets the header padding and forwards the terms
 * state from TermsService into a shared subject. That subject feeds the bullet list and, after a
 * submit click, the accept request for the latest terms. The checkbox stream switches the submit
 * button on and off. Every subscription is bound to the interactor's lifecycle, and results reach
 * the view on the injected main-thread scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.redux.state.models.TermInfo
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.fendetra.patientapp.core.service.TermsService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class LegalUpdateInteractor :
    Interactor<LegalUpdateInteractor.LegalUpdatePresenter, LegalUpdateRouter>() {

    @Inject
    lateinit var presenter: LegalUpdatePresenter

    /**
     * The builder sets this before the interactor is attached. It is read once, on activation, so
     * changing it later does not move the padding.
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

    var acceptInProgress = false

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setHeaderPadding(withHeader = withHeader)

        // The BehaviorSubject keeps the latest terms, so the submit path, which subscribes later
        // through switchMap, gets the current value at once instead of waiting for the next
        // emission. Both consumers also share one subscription to termsState.
        val termsSubject = BehaviorSubject.create<TermsInfo>()

        termsService.termsState()
            .autoDisposable(this)
            .subscribe(TermsSubjectForwarder(termsSubject))

        termsSubject.map(NewTermsMapper(this))
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(TermsBulletsConsumer(this))

        presenter.termsChecked
            .autoDisposable(this)
            .subscribe(SubmitEnabledConsumer(this))

        // With switchMap, a newer click replaces the terms subscription of an earlier one. With
        // switchMapSingle, a pending accept result is dropped once a new terms value arrives.
        val termsAccepted =
            presenter.submitClicks
                .filter(NotInProgressPredicate(this))
                .doOnNext(AcceptProgressConsumer(this))
                .switchMap(TermsSubjectSelector(termsSubject))
                .switchMapSingle(AcceptTermsMapper(this))

        termsAccepted
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(AcceptTermsConsumer(this))

        // Recorded once per activation, after every stream is wired.
        analyticsService.legalUpdate()
    }

    /**
     * A term counts as new when its accepted value and its latest value differ. Equal values mean
     * it is already accepted.
     */
    fun isNewTerm(term: TermInfo): Boolean = term.currentlyAccepted != term.latest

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
