/*
 * Takes the event time of the last event with an intro-script-completed payload and wraps it with
 * asOptional; when there is no such event, the value passed in is null.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroScriptCompletedPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class IntroScriptCompletedTimeFunction : Function<List<EncounterEvent>, Any> {
    override fun apply(eventStream: List<EncounterEvent>) =
            eventStream.findLast {
                it.payload is IntroScriptCompletedPayload
            }?.eventTime.asOptional()
}
