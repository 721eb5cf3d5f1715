/*
 * Finds the most recent session-start event in a list of encounter events and wraps the result as
 * an Optional.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.SessionStartPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object SessionStartEventFinder : Function<List<EncounterEvent>, Optional<EncounterEvent>> {
    /**
     * findLast scans from the end, so with [start A, other, start B] it yields start B. An empty
     * list or one with no match yields null before asOptional.
     */
    override fun apply(events: List<EncounterEvent>) = events.findLast { it.payload is SessionStartPayload }
            .asOptional()
}
