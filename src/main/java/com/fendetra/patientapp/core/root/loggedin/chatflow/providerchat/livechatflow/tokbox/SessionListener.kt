/*
 * Receives session connection, error and remote stream events with the SDK session already
 * wrapped; each method mirrors a Session.SessionListener callback and may get null arguments.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.OpentokError
import com.opentok.android.Stream

interface SessionListener {
    fun onConnected(sessionWrapper: SessionWrapper?)
    fun onDisconnected(sessionWrapper: SessionWrapper?)
    fun onError(sessionWrapper: SessionWrapper?, opentokError: OpentokError?)
    fun onStreamDropped(sessionWrapper: SessionWrapper?, stream: Stream?)
    fun onStreamReceived(sessionWrapper: SessionWrapper?, stream: Stream?)
}
