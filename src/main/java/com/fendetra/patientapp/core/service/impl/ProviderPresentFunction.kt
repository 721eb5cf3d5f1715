/*
 * Returns true if any event carries a provider-claims, provider-in-chat or provider-joins payload,
 * whatever its provider id; an empty list gives false.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderClaimsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload

import io.reactivex.functions.Function

class ProviderPresentFunction : Function<List<EncounterEvent>, Boolean> {
    override fun apply(events: List<EncounterEvent>): Boolean {
        // Unlike HasProviderInChatIdFunction, a provider-in-chat payload counts here even when its
        // providerId is null.
        return events.any {
            it.payload is ProviderClaimsPayload ||
                it.payload is ProviderInChatPayload ||
                it.payload is ProviderJoinsPayload
        }
    }
}
