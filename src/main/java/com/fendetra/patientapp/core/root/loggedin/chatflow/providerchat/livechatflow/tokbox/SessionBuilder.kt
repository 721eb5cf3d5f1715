/*
 * Creates an SDK session from the stored API key and a given session id, and returns it wrapped.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import android.content.Context
import com.opentok.android.Session

class SessionBuilder(
    private val context: Context,
    private val tokBoxApiKey: String,
) {
    // Builds the session, attaches the listener and starts connecting with the token.
    fun build(
        sessionId: String,
        token: String,
        listener: SessionListener,
    ): SessionWrapper {
        val session =
            Session.Builder(context, tokBoxApiKey, sessionId).build()
        // Set before connect so the callbacks that connect triggers go to the adapter and on to
        // the app's listener.
        session.setSessionListener(SessionListenerAdapter(listener))
        session.connect(token)

        return SessionWrapper(session)
    }
}
