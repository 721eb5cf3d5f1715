/*
 * Converts an encounter event holding a session-start payload into the SessionInfo used to open a
 * session, taking the session id and the patient token.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.SessionStartPayload
import com.fendetra.patientapp.core.service.SessionInfo

import io.reactivex.functions.Function

internal object SessionInfoMapper : Function<Optional<EncounterEvent>, SessionInfo> {
    override fun apply(eventOptional: Optional<EncounterEvent>): SessionInfo {
        // Guava's get throws IllegalStateException when the Optional is absent, and the cast fails
        // for other payload types. Callers must therefore pass a present event whose payload is a
        // SessionStartPayload.
        val payload = eventOptional.get().payload as SessionStartPayload
        return SessionInfo(
            sessionId = payload.session,
            token = payload.patientTok
        )
    }
}
