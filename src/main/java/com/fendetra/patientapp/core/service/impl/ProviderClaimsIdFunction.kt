/*
 * Takes the provider id from the last provider-claims payload in the event list, found through
 * ChatServiceImpl's lastPayloadOfType extension, and wraps it with asOptional; when there is no
 * such payload, the value wrapped is null.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderClaimsPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class ProviderClaimsIdFunction(private val impl: ChatServiceImpl) : Function<List<EncounterEvent>, Any> {
    override fun apply(encounterEvents: List<EncounterEvent>) =
            with(impl) { encounterEvents.lastPayloadOfType(ProviderClaimsPayload::class) }?.providerId.asOptional()
}
