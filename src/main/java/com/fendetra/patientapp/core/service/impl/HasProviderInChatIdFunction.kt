/*
 * Returns true when any event carries a provider-in-chat payload with a non-null provider id; an
 * empty list gives false.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload

import io.reactivex.functions.Function

class HasProviderInChatIdFunction : Function<List<EncounterEvent>, Boolean> {
    override fun apply(events: List<EncounterEvent>) =
        events.any {
            // A provider-in-chat payload without an id does not count.
            it.payload is ProviderInChatPayload && it.payload.providerId != null
        }
}
