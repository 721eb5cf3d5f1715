/*
 * Passes the current session through after disconnecting the previous one, if there was one, so
 * only the newest session stays connected.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.util.observables.CurrentAndPreviousPair

import io.reactivex.functions.Function

internal object SessionPairDisconnector : Function<CurrentAndPreviousPair<OpenTokSession>, OpenTokSession> {
    override fun apply(pair: CurrentAndPreviousPair<OpenTokSession>): OpenTokSession {
        val currentSession = pair.currentValue
        val previousSession: Optional<OpenTokSession> = pair.previousValue
        // The previous value is absent on the first emission, so nothing is disconnected then.
        if (previousSession.isPresent) {
            previousSession.get().disconnect()
        }
        return currentSession
    }
}
