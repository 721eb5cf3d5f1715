/*
 * Reduces each CallInfo to its sessionId string, for consumers that need only the id.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.service.CallInfo
import io.reactivex.functions.Function

object SessionIdMapper : Function<CallInfo, String> {
    override fun apply(callInfo: CallInfo): String = callInfo.sessionId
}
