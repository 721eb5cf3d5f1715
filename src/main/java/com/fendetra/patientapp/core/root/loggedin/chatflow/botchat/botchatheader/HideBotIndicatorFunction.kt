/*
 * Does the same as the and-background variant: the background is hidden synchronously, then one
 * Unit follows the indicator's hide transition.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.Unit

class HideBotIndicatorFunction(
    val interactor: BotChatHeaderInteractor
) : Function<Unit, Observable<Unit>> {
    override fun apply(t: Unit): Observable<Unit> {
        // This runs when apply is called, not when the returned stream is subscribed.
        interactor.presenter.setBackgroundVisibility(false)
        return interactor.presenter
            .transitionBotIndicatorVisibility(isVisible = false)
            .andThen(Observable.just(Unit))
    }
}
