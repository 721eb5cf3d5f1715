/*
 * Drives one bot page while attached: once active, it relays coordinator messages to the
 * presenter, routes newly awaited inputs through an input consumer, and forwards presentation
 * state to the injected listener, all on the main thread scheduler. The router's status listener
 * feeds submitting state back into both the presenter and the state processor. Back presses go to
 * the current input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationCoordinator
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationStateProcessor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedInteractor
import com.uber.autodispose.kotlin.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Scheduler

import javax.inject.Inject

class BotPageInteractor : Interactor<BotPageInteractor.BotPagePresenter, BotPageRouter>() {
    @Inject
    lateinit var presentationStateProcessor: BotPagePresentationStateProcessor

    @Inject
    lateinit var presenter: BotPagePresenter
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var coordinator: BotPagePresentationCoordinator

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    interface Listener {
        fun presentationStateUpdated(state: BotPagePresentationState)
    }

    interface BotPagePresenter {
        fun addMessage(text: String)
        fun addDivider()
        fun setIsSubmitting(isSubmitting: Boolean)
    }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        // Update the presenter when messages come down
        coordinator.newMessage
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                presenter.addMessage(it)
            }

        // Add the input view to the router as the respective input becomes awaited
        coordinator.newInput
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(BotPageInputConsumer(this))

        // Listen for any changes in the page's state
        presentationStateProcessor.presentationState
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                listener.presentationStateUpdated(it)
            }

        // Now that we have wired up all of the prerequisite events, kick things off
        coordinator.pageSequenceObservable.connect()
    }

    inner class StatusListener : BotPageInputStatusListener {
        override fun submittingInput(isSubmitting: Boolean) {
            presenter.setIsSubmitting(isSubmitting)
            // The presenter updates the view directly, while the subject hands the same flag to
            // the state processor.
            presentationStateProcessor.isSubmittingSubject.onNext(isSubmitting)
        }
    }

    override fun handleBackPress(): Boolean {
        // Elvis binds tighter than ||, so with no current input the left side is false and only
        // the type check remains.
        return router.currentInput?.handleBackPress() ?: false || (this as Any) is VisitEndedInteractor
    }
}
