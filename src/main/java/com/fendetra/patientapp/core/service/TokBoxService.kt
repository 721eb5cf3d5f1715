/*
 * Defines the video-call signalling surface: connecting a signal session from an application
 * Context, observing the current call as a Guava Optional and whether the provider is typing, and
 * answering or rejecting a call.
 */
package com.fendetra.patientapp.core.service

import android.content.Context

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession

import io.reactivex.Observable

interface TokBoxService {
    /**
     * patientName defaults to an empty string, so callers may omit it.
     */
    fun rejectCall(patientName: String = "")

    fun answerCall()

    fun connectSignalSession(applicationContext: Context): Observable<OpenTokSession>

    fun getCurrentCall(): Observable<Optional<CallInfo>>

    fun getProviderTyping(): Observable<Boolean>
}
