/*
 * Hides the header background as soon as apply runs. It then emits a single Unit only after the
 * bot indicator's hide transition completes, so later steps wait for the transition.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.Unit

class HideBotIndicatorAndBackgroundFunction(
    val interactor: BotChatHeaderInteractor
) : Function<Unit, Observable<Unit>> {
    override fun apply(t: Unit): Observable<Unit> {
        interactor.presenter.setBackgroundVisibility(isVisible = false)

        // andThen subscribes to the Unit only after the Completable completes, so if the
        // transition errors, no Unit is emitted and the error passes downstream.
        return interactor.presenter.transitionBotIndicatorVisibility(isVisible = false)
            .andThen(Observable.just(Unit))
    }
}
