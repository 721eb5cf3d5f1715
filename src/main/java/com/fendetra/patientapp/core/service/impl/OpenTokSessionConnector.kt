/*
 * Turns a session id, token and H.264 flag into an Observable of a configured OpenTok session. The
 * provider-typing flag is reset to false first. The session is built, given a
 * ConnectSignalSessionListener, and its connect call is scheduled on the io scheduler. That
 * connect starts as soon as apply runs, not when the Observable is subscribed. Disposing the
 * Observable cancels a connect that has not yet run and, through OpenTokSessionEmitter,
 * disconnects the session.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Context

import com.fendetra.patientapp.core.service.SessionInfo
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.util.observables.DisposeBag

import io.reactivex.Observable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class OpenTokSessionConnector(
    private val impl: TokBoxServiceImpl,
    private val context: Context,
    private val bag: DisposeBag
) : Function<Pair<SessionInfo, Boolean>, Observable<OpenTokSession>> {
    override fun apply(pair: Pair<SessionInfo, Boolean>): Observable<OpenTokSession> {
        val sessionInfo = pair.first
        val enableH264Codec = pair.second
        val sessionId = sessionInfo.sessionId
        val token = sessionInfo.token
        impl.providerTypingSubject.onNext(false)
        // Holds the scheduled connect task so that doOnDispose below can cancel it if the stream
        // is disposed before the connect runs.
        val connectTask = SerialDisposable()
        return impl.openTokSessionBuilder
            .build(context, sessionId, enableH264Codec).apply {
                setSignalListener(ConnectSignalSessionListener(impl, bag))
                // Here `this` is the newly built session, so the connect runs against the same
                // instance that is later emitted.
                connectTask.set(Schedulers.io().scheduleDirect(OpenTokConnectRunnable(this, token)))
            }
            .let { Observable.create(OpenTokSessionEmitter(it)).doOnDispose { connectTask.dispose() } }
    }
}
