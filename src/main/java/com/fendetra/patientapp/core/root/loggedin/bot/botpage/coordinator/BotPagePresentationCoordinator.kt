/*
 * Turns a page model into a sequence, passed through DelayedSequence, of one Message per bot text
 * followed by one Input holding the page's input builder. The sequence is published, so nothing
 * flows until connect() is called, and newMessage, newInput and the state processor all share it.
 * As items pass, a subject flags whether messages are still coming.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class BotPagePresentationCoordinator(
    pageModel: BotPageModel,
    val delayScheduler: Scheduler = Schedulers.computation(),
) {
    val botPresentingMessagesSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Drops repeats, so a run of messages yields true once per subscriber, and as a PublishSubject
     * it gives late subscribers none of the earlier flags.
     */
    val botPresentingMessages: Observable<Boolean>
        get() = botPresentingMessagesSubject.hide().distinctUntilChanged()

    val pageSequenceObservable: ConnectableObservable<SequencedItem> = Observable.just(pageModel)
        .switchMap { model ->
            // one item per bot message, followed by the input
            val count = model.botText.size + 1
            // For two bot texts the range yields 0, 1 and 2: indices 0 and 1 become messages and 2
            // becomes the input, and concatMap keeps each delayed index in order.
            Observable.range(0, count)
                .concatMap { sequence -> DelayedSequence(this@BotPagePresentationCoordinator, model).apply(sequence) }
                .map { sequence ->
                    if (sequence < model.botText.size) {
                        botPresentingMessagesSubject.onNext(true)
                        Message(model.botText[sequence])
                    } else {
                        botPresentingMessagesSubject.onNext(false)
                        Input(model.inputBuilder)
                    }
                }
        }
        .publish()

    // The bot messages of the page, in order
    val newMessage: Observable<String>
        get() = pageSequenceObservable.filter(IsMessage).map(MessageTextSelector)

    // The page's input builder, once every message is shown
    val newInput: Observable<Any>
        get() = pageSequenceObservable.filter(IsInput).map(InputBuilderSelector)
}
