/*
 * Switches the header to the clinician-claim look by setting the CLINICIAN_CLAIM theme and showing
 * the background. It then emits one Unit after the bot indicator's show transition completes, so
 * later steps wait on the animation.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.Unit

class ShowClinicianClaimFunction(
    val interactor: BotChatHeaderInteractor
) : Function<Unit, Observable<Unit>> {
    override fun apply(t: Unit): Observable<Unit> {
        // The theme and background both change when apply runs, before anything subscribes to the
        // returned stream.
        interactor.presenter.setTheme(
            theme = BotHeaderTheme.CLINICIAN_CLAIM
        )
        interactor.presenter.setBackgroundVisibility(isVisible = true)
        return interactor.presenter
            .transitionBotIndicatorVisibility(isVisible = true)
            .andThen(Observable.just(Unit))
    }
}
