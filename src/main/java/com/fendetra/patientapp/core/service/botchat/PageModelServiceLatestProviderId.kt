/*
 * Finds the provider id of the last ProviderClaimsPayload event in the list. The result is absent
 * when there is no such event or when that event's providerId is null. Earlier claims are not
 * consulted.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderClaimsPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object PageModelServiceLatestProviderId :
  Function<List<EncounterEvent>, Optional<String>> {
  override fun apply(events: List<EncounterEvent>): Optional<String> {
    val event = events.lastOrNull { it.payload is ProviderClaimsPayload }
    return ((event?.payload as? ProviderClaimsPayload)?.providerId).asOptional()
  }
}
