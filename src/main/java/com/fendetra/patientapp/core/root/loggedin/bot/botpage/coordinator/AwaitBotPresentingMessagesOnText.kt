/*
 * Ignores the incoming text, takes only the first value of the coordinator's botPresentingMessages
 * flag and passes it through ifTrue, yielding an Observable of Unit.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.util.observables.ifTrue

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AwaitBotPresentingMessagesOnText(private val processor: BotPagePresentationStateProcessor) : Function<String, Observable<Unit>> {
    override fun apply(text: String) =
            processor.coordinator.botPresentingMessages
                    .take(1)
                    .ifTrue()
}
