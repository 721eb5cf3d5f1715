/*
 * Derives the page's presentation state by merging a start state, message arrivals, the arrival of
 * the input and submission changes from the coordinator and isSubmittingSubject.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class BotPagePresentationStateProcessor(
    val coordinator: BotPagePresentationCoordinator,
    val delayScheduler: Scheduler = Schedulers.computation(),
) {
    val isPresenting: Observable<BotPagePresentationState>
        get() = coordinator.pageSequenceObservable
            .filter { it is Message }
            .map { (it as Message).text }
            .throttleFirst(500L, TimeUnit.MILLISECONDS, delayScheduler)
            .flatMap { coordinator.botPresentingMessages.take(1).filter { it } }
            .map { BotPagePresentationState.IS_PRESENTING }

    /**
     * Fed from outside: true maps to IS_TRANSITIONING and false to IS_AWAITING_ACTION.
     */
    val isSubmittingSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * WILL_PRESENT first, IS_PRESENTING while messages come, IS_AWAITING_ACTION once the input is
     * shown or a submission ends, IS_TRANSITIONING while an input is submitting.
     */
    val presentationState: Observable<BotPagePresentationState>
        get() = Observable.merge(
            Observable.just(Unit).map(ToWillPresentState),
            isPresenting,
            coordinator.newInput.map { Unit }.map(ToAwaitingActionState),
            Observable.merge(
                isSubmittingSubject.filter { it }.map(DiscardBoolean).map(ToTransitioningState),
                isSubmittingSubject.filter(IsNotTrue).map(DiscardBoolean).map(ToAwaitingActionState),
            ),
        )
}
