/*
 * Emits true into the interactor's show-secondary-waiting-text subject on each tick, such as the
 * one from TimerConsumer's timer. The tick value is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

class SecondaryWaitingConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Long> {
    override fun accept(@Suppress("UNUSED_PARAMETER") t: Long?) {
        interactor.showSecondaryWaitingTextSubject.onNext(true)
    }
}
