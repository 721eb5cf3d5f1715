/*
 * Disconnects the given OpenTok session when cancelled, so disposing the Rx subscription that
 * holds it also ends the session.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession

import io.reactivex.functions.Cancellable

internal class OpenTokDisconnectCancellable(
        private val session: OpenTokSession
) : Cancellable {
    override fun cancel() {
        session.disconnect()
    }
}
