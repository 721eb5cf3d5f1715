/*
 * Bridges the SDK's Session.SessionListener to the app's SessionListener; SessionBuilder attaches
 * one to each session it builds. Each of the five callbacks wraps the session and passes the error
 * or stream through as received.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream

class SessionListenerAdapter(
    private val listener: SessionListener,
) : Session.SessionListener {
    override fun onConnected(session: Session?) {
        listener.onConnected(wrapSession(session))
    }

    override fun onDisconnected(session: Session?) {
        listener.onDisconnected(wrapSession(session))
    }

    override fun onError(session: Session?, opentokError: OpentokError?) {
        listener.onError(wrapSession(session), opentokError)
    }

    override fun onStreamDropped(session: Session?, stream: Stream?) {
        listener.onStreamDropped(wrapSession(session), stream)
    }

    override fun onStreamReceived(session: Session?, stream: Stream?) {
        listener.onStreamReceived(wrapSession(session), stream)
    }

    /**
     * Null stays null. Otherwise every callback gets a fresh SessionWrapper, so wrappers compare
     * by identity and differ between events for the same session.
     */
    fun wrapSession(session: Session?): SessionWrapper? {
        return session?.let { SessionWrapper(it) }
    }
}
