/*
 * Reports whether any intro-script-completed payload is present, using the lastPayloadOfType
 * extension that with(impl) brings into scope from ChatServiceImpl.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroScriptCompletedPayload

import io.reactivex.functions.Function

class IntroScriptCompletedFunction(private val impl: ChatServiceImpl) : Function<List<EncounterEvent>, Boolean> {
    override fun apply(encounterEvents: List<EncounterEvent>) =
        with(impl) { encounterEvents.lastPayloadOfType(IntroScriptCompletedPayload::class) } != null
}
