/*
 * Starts the bot indicator's show transition and emits one Unit once it completes, leaving the
 * background and theme unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.Unit

class ShowBotIndicatorFunction(
    val interactor: BotChatHeaderInteractor
) : Function<Unit, Observable<Unit>> {
    override fun apply(t: Unit): Observable<Unit> {
        return interactor.presenter
            .transitionBotIndicatorVisibility(isVisible = true)
            .andThen(Observable.just(Unit))
    }
}
