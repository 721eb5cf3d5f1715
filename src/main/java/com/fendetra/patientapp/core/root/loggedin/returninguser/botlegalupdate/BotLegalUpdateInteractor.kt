/*
 * Runs the legal-update screen. It watches the terms state and shows one bullet for each document
 * whose accepted version differs from the latest. It enables submit only while the checkbox is
 * checked. On submit it gives the listener the current terms info. A BehaviorSubject holds the
 * latest terms so that clicks can read them, and every subscription ends when the interactor
 * deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.redux.state.models.TermInfo
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class BotLegalUpdateInteractor :
    Interactor<BotLegalUpdateInteractor.BotLegalUpdatePresenter, BotLegalUpdateRouter>() {

    @Inject lateinit var presenter: BotLegalUpdatePresenter
    @Inject lateinit var listener: Listener
    @Inject lateinit var termsService: TermsService
    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // A BehaviorSubject replays its latest value to each new subscriber, so the submit stream
        // below gets the current terms at once.
        val termsInfo: BehaviorSubject<TermsInfo> = BehaviorSubject.create()

        termsService.termsState().autoDisposable(this).subscribe(termsInfo::onNext) { }

        termsInfo
            .map {
                // Order is fixed as EULA, privacy policy, practices. If only the privacy policy
                // differs, the result is just its string ID, and if nothing differs it is empty.
                val result = mutableListOf<Int>()

                if (isNewTerm(it.androidEula)) {
                    result.add(R.string._986c_tos_eula)
                }
                if (isNewTerm(it.privacyPolicy)) {
                    result.add(R.string._986c_tos_privacy_policy)
                }
                if (isNewTerm(it.privacyPractices)) {
                    result.add(R.string._986c_tos_privacy_practices)
                }

                result.toList()
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { resIds -> presenter.setTermsBullets(resIds) }

        presenter.termsChecked.autoDisposable(this).subscribe { checked -> presenter.setSubmitEnabled(checked) }

        // switchMap keeps the latest click subscribed to the subject. A click before any terms
        // arrive waits for them, and later terms emissions also reach the listener until the next
        // click.
        presenter.submitClicks.switchMap { termsInfo }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { listener.termAcceptedClicked(it) }

        // Sent once per activation, right after the subscriptions are set up.
        analyticsService.legalUpdate()
    }

    /**
     * Any inequality counts as new, whichever side is later.
     */
    fun isNewTerm(info: TermInfo): Boolean = (info.currentlyAccepted != info.latest)

    interface BotLegalUpdatePresenter {
        val termsChecked: Observable<Boolean>
        val submitClicks: Observable<Unit>

        fun setTermsBullets(termsBullets: List<Int>)

        fun setSubmitEnabled(enabled: Boolean)
    }

    interface Listener {
        fun termAcceptedClicked(termsInfo: TermsInfo)
    }
}
