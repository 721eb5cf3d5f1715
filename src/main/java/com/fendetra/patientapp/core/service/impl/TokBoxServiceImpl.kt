/*
 * Works out the current call by replaying the encounter event list together with the signed-in
 * account id, and posts answer and end events back to the encounter service. It also exposes
 * provider typing from a subject seeded with false. connectSignalSession watches the same event
 * stream for the latest session-start event and pairs each new session with the H264 codec flag.
 * It hands that pair to a connector that builds and connects an OpenTok session, and disconnects
 * the previously emitted session whenever a new one arrives.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Context

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.SessionStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamAnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamEndPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamStartPayload
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CallInfo
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.SessionInfo
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSessionBuilder
import com.fendetra.patientapp.core.util.observables.DisposeBag
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.currentAndPreviousValue
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.unwrap

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Implements [TokBoxService] on top of the encounter event stream and OpenTok signal sessions.
 */
class TokBoxServiceImpl(
    private val authService: AuthService,
    private val encounterFeatureFlagService: EncounterFeatureFlagService,
    internal val encounterService: EncounterService,
    internal val openTokSessionBuilder: OpenTokSessionBuilder,
    internal val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
) : TokBoxService {

    /**
     * Seeded with false so a subscriber to getProviderTyping gets a value at once; equal repeated
     * values are filtered out there.
     */
    internal val providerTypingSubject = BehaviorSubject.createDefault(false)

    /**
     * Folds the events in order, so the last relevant event decides the result; for example
     * [session start A, stream start, answer by userId] gives CallInfo(A, answered = true), and
     * appending stream end A gives null.
     */
    private fun List<EncounterEvent>.getCallInfo(userId: String?): CallInfo? {
        var latestSession: String? = null
        var callInfo: CallInfo? = null

        for (event in this) {
            when (event.payload) {
                is SessionStartPayload -> {
                    // On new session start, tear down any existing call
                    if (latestSession != event.payload.session) {
                        // A repeated start for the same session id keeps the current call; only a
                        // different id clears it.
                        callInfo = null
                    }

                    // Capture the currently active session
                    latestSession = event.payload.session
                }
                is StreamStartPayload -> {
                    // Requires an earlier session start and an author id, because both are
                    // unwrapped with !!; a later stream start replaces the call and resets
                    // answered to false.
                    callInfo = CallInfo(
                        sessionId = latestSession!!,
                        token = event.payload.patientTok,
                        type = event.payload.streamType,
                        providerId = event.authorId!!,
                        answered = false
                    )
                }
                is StreamAnswerPayload -> {
                    // Only the current user's answer marks the call answered; an answer while
                    // there is no call leaves it null.
                    if (event.authorId == userId) {
                        callInfo = callInfo?.copy(answered = true)
                    }
                }
                is StreamEndPayload -> {
                    // An end event for any session other than the latest one is ignored.
                    if (event.payload.session == latestSession) {
                        callInfo = null
                    }
                }
                else -> { /* Not an action dealing with calls. */ }
            }
        }

        return callInfo
    }

    override fun getCurrentCall(): Observable<Optional<CallInfo>> {
        // Recomputes from the whole list whenever the events or the account id change;
        // distinctUntilChanged drops emissions where the derived call equals the previous one.
        return combineLatest(
            encounterService.eventStream,
            authService.accountIdOrAbsent.unwrap()
        ) { events, userId ->
            events.getCallInfo(userId).asOptional()
        }.distinctUntilChanged()
    }

    override fun answerCall() {
        // Subscribed without handlers, so nothing here reacts to the result of the post.
        encounterService.postEvent(StreamAnswerPayload()).subscribe()
    }

    override fun rejectCall(sessionId: String) {
        // Rejecting is done by ending the stream; getCallInfo clears the call once this event's
        // session matches the latest session.
        encounterService.postEvent(StreamEndPayload(sessionId)).subscribe()
    }

    override fun getProviderTyping(): Observable<Boolean> {
        return providerTypingSubject.distinctUntilChanged()
    }

    override fun connectSignalSession(context: Context): Observable<OpenTokSession> {
        // One bag is shared by every session the connector builds during this subscription.
        val disposeBag = DisposeBag(this)

        // distinctUntilChanged means a new session is built only when the latest session id or
        // token changes; the codec flag is the latest value at the time the session emits.
        return encounterService.eventStream
            .map { events -> events.findLast { it.payload is SessionStartPayload }.asOptional() }
            .filter { it.isPresent }
            .map { event -> event.get().payload as SessionStartPayload }
            .map { payload -> SessionInfo(sessionId = payload.session, token = payload.patientTok) }
            .distinctUntilChanged()
            .pairWithLatestFrom(encounterFeatureFlagService.enableOpenTokH264Codec.toObservable())
            // OpenTokSessionConnector builds, listens to and connects each new session; its
            // Observable never completes, so the replaced one is disconnected in the map below.
            .flatMap(OpenTokSessionConnector(this, context, disposeBag))
            .currentAndPreviousValue()
            .map { (current, previous) ->
                if (previous.isPresent) {
                    // Disconnect the session that was replaced
                    previous.get().disconnect()
                }

                // The first session has no previous value, so nothing is disconnected for it.
                current
            }
    }

}
