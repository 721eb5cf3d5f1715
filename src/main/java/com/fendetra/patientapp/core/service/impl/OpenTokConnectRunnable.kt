/*
 * Connects the given OpenTok session with its token when run, so the connect call can be scheduled
 * on another thread.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession

internal class OpenTokConnectRunnable(
    private val session: OpenTokSession,
    private val token: String
) : Runnable {
    override fun run() {
        session.connect(token)
    }
}
