/*
 * Ignores the incoming Unit, takes only the first value of the coordinator's botPresentingMessages
 * flag and passes it through ifTrue to yield an Observable of Unit.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import com.fendetra.patientapp.core.util.observables.ifTrue

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AwaitBotPresentingMessages(private val processor: BotPagePresentationStateProcessor) : Function<Unit, Observable<Unit>> {
    override fun apply(unit: Unit) =
            processor.coordinator.botPresentingMessages
                    .take(1)
                    .ifTrue()
}
