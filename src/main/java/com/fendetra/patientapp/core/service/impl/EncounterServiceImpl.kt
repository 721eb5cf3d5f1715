/*
 * Holds one encounter's state, the last fetched Encounter plus a buffer of client events not yet
 * confirmed by the server, in a BehaviorSubject shared by all instances, and derives the UI
 * streams from it. createEncounter resets the state, updateFromGet replaces the encounter and
 * prunes the buffer, postEvent appends to the buffer, and postEventBuffer locks, sends and unlocks
 * it. Reading encounterPoller for the first time starts periodic polling and an automatic post of
 * the buffer. Each request takes an id from RestRequestService, issues the EncounterApi call under
 * that id, then waits on the paired observable for the response.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata
import com.fendetra.patientapp.core.network.model.encounter.ControlEventType
import com.fendetra.patientapp.core.network.model.encounter.payloads.ControlPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.PatientCancelledEncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderEndsVisitPayload
import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.target.CreateEncounterBody
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.state.models.EventBuffer
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.CreateEncounterFailure
import com.fendetra.patientapp.core.service.CreateEncounterResult
import com.fendetra.patientapp.core.service.CreateEncounterSuccess
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.util.PollingObservable
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.flatMap
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.unwrap

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

/**
 * testPollingObservable, when given, replaces the default poller; encounterFeatureFlags are the
 * flags whose variations are sent with the create call.
 */
class EncounterServiceImpl(
    internal val encounterApi: EncounterApi,
    private val restRequestService: RestRequestService,
    private val featureFlagService: FeatureFlagService,
    internal val apiTarget: EncounterApiTarget,
    private val testPollingObservable: PollingObservable<EncounterState>? = null,
    private val encounterFeatureFlags: Iterable<FeatureFlagGeneric<String>> = FeatureFlagString.values()
        .toList()
) : EncounterService {


    /*
        Caches the EncounterState.
     */
    companion object {
        /**
         * Living in the companion object, this one cache is shared by every instance; absent means
         * no encounter is loaded.
         */
        val stateCache: BehaviorSubject<Optional<EncounterState>> =
            BehaviorSubject.createDefault(Optional.absent())

        /** Retries of a post the server answered 409 (the encounter changed meanwhile). */
        const val MAX_RETRIES = 3

        /** Wait before a failed post is sent again, as long as one poll interval. */
        const val MAX_AGE_MS = 10000L
    }

    /*
        Streams the EncounterState. Automatically polls on an interval and is updated when the
        stateCache is updated.
     */
    internal val encounterPoller: PollingObservable<EncounterState> by lazy {
        // The default poller re-emits each distinct present state and calls poll() on a 10000L
        // interval.
        val poller = testPollingObservable ?: PollingObservable(
            stateCache.unwrap().distinctUntilChanged(),
            { poll().subscribe() },
            10000L
        )

        // send the buffer whenever it holds events and nothing is being sent
        stateCache
            .unwrap()
            .filter { it.eventBuffer.events.isNotEmpty() && !it.eventBuffer.sending }
            .distinctUntilChanged { previous, current -> previous.eventBuffer == current.eventBuffer }
            .subscribe { postEventBuffer() }

        // This auto-post subscription exists only after the lazy block has run, so events buffered
        // before encounterPoller is first read are not sent automatically until then.
        poller
    }


    /*
        The eventBuffer waiting to be posted to the backend. The latest value is replayed to new
        subscribers.
     */
    override val eventBuffer: Observable<List<EncounterEvent>> = stateCache.unwrap()
        .map { it.eventBuffer.events }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect()

    //Emits true once the encounter contains a close-encounter control event
    internal val finalized: Observable<Boolean> = stateCache.unwrap()
        .map { state ->
            val finalizationEvent = state.encounter.eventStream.find {
                // This is a smart cast: once the payload is known to be a ControlPayload, its
                // controlEventType can be read.
                it.payload is ControlPayload &&
                        it.payload.controlEventType == ControlEventType.CLOSE_ENCOUNTER
            }

            // Unwrapped states only, so an absent state emits nothing here rather than false.
            finalizationEvent != null
        }
        .distinctUntilChanged()

    override fun cancelEncounter() {
        // subscribe() is needed because the returned Completable does nothing until subscribed.
        this.postEvent(PatientCancelledEncounterEventPayload()).subscribe()
    }

    fun clearEventBuffer() {
        // firstElement on a BehaviorSubject takes the current value at once, so this is a one-time
        // replacement of the buffer with an empty EventBuffer, keeping the encounter.
        stateCache
            .firstElement()
            .map { state ->
                state.flatMap { it.copy(eventBuffer = EventBuffer()).asOptional() }
            }
            .subscribe { stateCache.onNext(it) }
    }

    /**
     * Emits one result from the first create call made after the flag variations are known.
     */
    override fun createEncounter(
        patientId: String,
        didLegalAttestation: Boolean,
        originEncounterId: String?
    ): Single<CreateEncounterResult> {

        // start from an empty state
        stateCache.onNext(Optional.absent())

        // One stream per flag, each emitting (flag key, current variation).
        val allFlags = encounterFeatureFlags.map { flag ->
            featureFlagService.getStringFlagVariation(flag).map { flag.key to it }
        }

        val flagVariations = combineLatest(allFlags) {
            // For flags A with "on" and B with "x", this gives "A=on, B=x".
            it.joinToString { (key, value) -> "$key=$value" }
        }.distinctUntilChanged()

        // switchMapSingle drops a pending create if the flag string changes first; take(1) keeps
        // only the first result.
        return Completable.complete()
            .andThen(flagVariations)
            .switchMapSingle { allFeatureFlags ->
                apiTarget.create(
                    allFeatureFlags,
                    CreateEncounterBody(patientId, didLegalAttestation, originEncounterId, TimeZone.getDefault().id),
                    "Creating encounter"
                )
            }
            .take(1)
            .singleOrError()
            .map(CreateEncounterResultMapper(this))
    }

    override fun fetchFromScratch(encounterId: String): Completable =
        restRequestService.createRequestObserver()
            .flatMapCompletable { (restRequestId, observable) ->
                encounterApi.get(restRequestId, encounterId)
                // The call is issued first, then completion waits for the response delivered under
                // restRequestId.
                observable.ignoreElement()
            }

    override fun fetchIncremental(incompleteEncounter: Encounter): Completable =
        restRequestService.createRequestObserver()
            .flatMapCompletable { (restRequestId, observable) ->
                encounterApi.getNextPage(restRequestId, incompleteEncounter)
                // Same pattern as fetchFromScratch, but asks for the page after what
                // incompleteEncounter already holds.
                observable.ignoreElement()
            }

    /*
        All events: those of the last read Encounter followed by those still waiting in the
        eventBuffer.

        Does not emit duplicate values.
     */
    override val allEvents: Observable<List<EncounterEvent>>
        get() = stateCache.unwrap()
        .map { it.encounter.eventStream + it.eventBuffer.events }
        .distinctUntilChanged()

    /**
     * The first distinctUntilChanged skips rescanning an unchanged list; the second emits only
     * when the answer flips.
     */
    override val cancelledByPatient: Observable<Boolean>
        get() = stateCache.unwrap()
        .map { it.encounter.eventStream }
        .distinctUntilChanged()
        .map { events -> events.any { it.payload is PatientCancelledEncounterEventPayload } }
        .distinctUntilChanged()

    /*
        Streams to the UI--good for non-stateful interactions. This will be the list of
        events in the last successfully read Encounter object.

        This will NOT include the eventBuffer.
     */
    override val eventStream: Observable<List<EncounterEvent>>
        get() = stateCache.unwrap()
        .map { it.encounter.eventStream }
        .distinctUntilChanged()

    /*
        Provide the type and get back an optional with the most recent event payload of that type.

        Does not emit duplicate values.
     */
    override fun <T : EncounterEventPayload> getMostRecentEventPayload(type: KClass<T>): Observable<Optional<T>> =
        stateCache.map { state ->
            val payload = state.orNull()?.encounter?.eventStream?.findLast {
                // findLast returns the last matching event in stream order. For example, two
                // ProviderEndsVisitPayload events give the later one. Because stateCache is mapped
                // without unwrap, an absent state emits Optional.absent().
                type.isInstance(it.payload)
            }?.payload

            if (payload == null) {
                Optional.absent<T>()
            } else {
                Optional.of(type.java.cast(payload))
            }
        }.distinctUntilChanged()

    /*
        Derived from the events stream. The visit counts as ended once the provider ends it or the
        encounter is closed.
     */
    override val visitEnded: Observable<Boolean>
        get() = eventStream
        .map { events ->
            events.find { it.payload is ProviderEndsVisitPayload ||
                    (it.payload as? ControlPayload)?.controlEventType == ControlEventType.CLOSE_ENCOUNTER } != null
        }
        .distinctUntilChanged()

    /**
     * Reading encounterPoller here is what triggers its lazy setup; visitEnded, by contrast, reads
     * eventStream, so buffered events never end the visit.
     */
    override fun monitorEncounter(): Observable<EncounterMetadata> =
        encounterPoller.wrapped
            .map { it.encounter.metadata }
            .distinctUntilChanged()

    /**
     * Fetches the next page for the first present state.
     */
    override fun poll(): Completable = stateCache
        .unwrap()
        .firstOrError()
        .flatMapCompletable { (encounter) -> fetchIncremental(encounter) }

    override fun postEvent(
        payload: EncounterEventPayload,
        clientEventId: String
    ): Completable {
        // -1 is a placeholder id; the event is matched back to the server copy by clientEventId in
        // updateFromGet.
        val newEvent = EncounterEvent(
            -1,
            clientEventId = clientEventId,
            payload = payload
        )

        return stateCache
            .firstElement()
            .map { state ->
                state.flatMap {
                    // Pushing the extended buffer into stateCache is what wakes the auto-post
                    // subscription.
                    it.copy(eventBuffer = it.eventBuffer.copy(events = it.eventBuffer.events + newEvent)).asOptional()
                }
            }
            .doOnSuccess { stateCache.onNext(it) }
            .ignoreElement()
    }

    fun postEventBuffer(retryCount: Int = 0) {
        // Both sources emit once, so the combineLatest below fires once.
        val firstState = stateCache.unwrap().take(1)
        val action = restRequestService
            .createRequestObserver()
            .toObservable()

        combineLatest(firstState, action) { state, (restRequestId, observable) ->
            val (encounter, eventBuffer) = state

            // An empty buffer short-circuits to a success response with no network call.
            if (eventBuffer.events.isNotEmpty()) {
                // lock the buffer while it is being sent
                stateCache.onNext(state.copy(eventBuffer = eventBuffer.copy(sending = true)).asOptional())

                // metadata.next must be non-null here, or the !! below throws.
                val encounterId = encounter.metadata.id
                val next = encounter.metadata.next
                encounterApi.post(restRequestId, encounterId, eventBuffer, next!!)
                // While sending is true, the auto-post filter ignores the state, so the buffer is
                // not posted twice at once.
                observable
            } else {
                // The resulting Single is flattened by flatMapSingle below, then paired with the
                // state current when the response arrives, which may hold events appended during
                // the send.
                Single.just(RestRequestResponse(success = true))
            }
        }
            .flatMapSingle { response -> response }
            .pairWithLatestFrom(stateCache)
            .take(1)
            .subscribe { (response, state) ->
                // release the lock
                stateCache.onNext(state.flatMap {
                    // If no events were added during the send, the released buffer equals the last
                    // one the auto-post filter passed, so distinctUntilChanged blocks a repost.
                    // New events make it differ and trigger another post.
                    it.copy(eventBuffer = it.eventBuffer.copy(sending = false)).asOptional()
                })

                // A 409 refreshes the encounter and then posts again, with retryCount going up by
                // one each time. At most MAX_RETRIES retries follow the first post.
                if (response.statusCode == 409 && retryCount < MAX_RETRIES) {
                    // Posts happen at retryCount 0, 1, 2 and 3. A 409 at retryCount 3 skips this
                    // branch and, if the response is not a success, goes to the delayed retry
                    // below with retryCount unchanged.
                    poll().subscribe { postEventBuffer(retryCount + 1) }
                } else if (response.statusCode == 410) {
                    // On 410 the buffered events are dropped and the encounter is refreshed.
                    clearEventBuffer()
                    poll().subscribe()
                } else if (response.statusCode == 400) {
                    // 400 gets the same handling as 410.
                    clearEventBuffer()
                    poll().subscribe()
                } else if (!response.success) {
                    // Both streams replay the current state, so an encounter already cancelled or
                    // closed stops the retry at once.
                    val shouldStopRetrying = cancelledByPatient.mergeWith(finalized)
                        .filter { it }

                    // delay holds even the replayed current state, so the retry runs MAX_AGE_MS
                    // after the failure unless the stop stream fires first.
                    stateCache
                        .delay(MAX_AGE_MS, TimeUnit.MILLISECONDS)
                        .takeUntil(shouldStopRetrying)
                        .take(1)
                        .subscribe {
                            postEventBuffer(retryCount)
                        }
                }
            }
    }

    override fun updateFromGet(encounter: Encounter): Completable {
        // For example, if the buffer holds clientEventIds a and b and the server stream holds a,
        // only b remains. Buffered events without a clientEventId are dropped.
        return stateCache.firstElement()
            .map { state ->
                val persisted = encounter.eventStream
                    .filter { it.clientEventId != null }
                    .map { it.clientEventId }

                // With no prior state, an empty buffer is used, so this also loads the first
                // encounter.
                val buffer = state.orNull()?.eventBuffer ?: EventBuffer()
                val remainingEvents = buffer.events
                    .filter { it.clientEventId != null }
                    .filter { !persisted.contains(it.clientEventId) }

                EncounterState(
                    encounter = encounter,
                    eventBuffer = buffer.copy(events = remainingEvents)
                ).asOptional()
            }
            .doOnSuccess {
                stateCache.onNext(it)
            }
            .ignoreElement()
            .doOnComplete {
                // Scheduling after the state is stored means the next poll reads this encounter;
                // this also initializes the lazy poller.
                encounterPoller.schedulePoll()
            }
    }

    /**
     * Destructuring in poll and postEventBuffer relies on this field order; data-class equality is
     * what the distinctUntilChanged calls compare.
     */
    data class EncounterState(
        val encounter: Encounter,
        val eventBuffer: EventBuffer
    )
}
