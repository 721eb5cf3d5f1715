/*
 * Turns a visibility flag into a one-item stream. A true value is held back by the interactor's
 * fade-in transition duration, so showing waits for the page transition, while false passes
 * through at once.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class DelayVisibilityFunction(
    val interactor: BotChatHeaderInteractor
) : Function<Boolean, Observable<Boolean>> {
    override fun apply(t: Boolean): Observable<Boolean> {
        return if (t) {
            // The delay runs on the interactor's computation scheduler, so the true value is
            // emitted on that scheduler.
            Observable.just(t).delay(
                /* delay = */interactor.getPageTransitionDuration(fadingIn = true),
                /* unit = */TimeUnit.MILLISECONDS,
                /* scheduler = */interactor.computationScheduler
            )
        } else {
            Observable.just(t)
        }
    }
}
