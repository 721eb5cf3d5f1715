/*
 * Drives the end-visit dialog: leaving cancels the encounter, while staying or pressing back
 * notifies the listener. The body text is picked once from chat-service state. Every subscription
 * is tied to this interactor through autoDisposable, so each one ends when the interactor
 * deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class EndVisitInteractor : Interactor<EndVisitInteractor.EndVisitPresenter, EndVisitRouter>() {

    @Inject lateinit var presenter: EndVisitPresenter
    @Inject lateinit var listener: Listener
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var encounterService: EncounterService
    @Inject lateinit var chatService: ChatService
    @Inject lateinit var endVisitViewModelAdapter: EndVisitViewModelAdapter

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // doAfterNext disables the leave button only after cancelEncounter has run for that click,
        // so the button is off for any later taps.
        presenter.leaveClicks
            .doAfterNext { presenter.setLeaveEnabled(false) }
            .autoDisposable(this)
            .subscribe {
                encounterService.cancelEncounter()
            }

        presenter.stayClicks
            .autoDisposable(this)
            .subscribe {
                listener.stayClicked()
            }

        // Only the first pair is used, so later changes to either flag leave the text as it is.
        // The result moves to the main thread because setViewModel writes to views.
        combineLatestToPair(
            chatService.shouldMentionPayment,
            chatService.providerClaimedOrJoined
        )
            .take(1)
            .map { (shouldMentionPayment, providerClaimed) ->
                with(endVisitViewModelAdapter) {
                    // Example: a payment to mention with no provider claimed yet gives the
                    // pre-claim copay text. A claimed provider with no payment falls to the else
                    // branch.
                    EndVisitViewModel(
                        when {
                            !providerClaimed && shouldMentionPayment -> R.string._986c_end_visit_pre_claim_has_copay
                            !providerClaimed && !shouldMentionPayment -> R.string._986c_end_visit_pre_claim_no_copay
                            providerClaimed && shouldMentionPayment -> R.string._986c_end_visit_post_claim_has_copay
                            else -> R.string._986c_end_visit_post_claim_no_copay
                        }
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::setViewModel)
    }

    /**
     * Back is treated like the stay button and returns true, so the press counts as handled here.
     */
    override fun handleBackPress(): Boolean {
        listener.stayClicked()
        return true
    }

    interface EndVisitPresenter {
        val leaveClicks: Observable<Unit>
        val stayClicks: Observable<Unit>

        fun setLeaveEnabled(enabled: Boolean)
        fun setViewModel(viewModel: EndVisitViewModel)
    }

    interface Listener {
        fun stayClicked()
    }
}
