/*
 * Contract for the lifecycle of an encounter: creating and cancelling it, loading it in full or
 * incrementally, polling, and posting events, while callers observe its event lists and status
 * flags as Observables. Creation returns a CreateEncounterResult value, and the loading, polling
 * and posting methods report only completion through a Completable.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import kotlin.reflect.KClass

interface EncounterService {
    val eventStream: Observable<List<EncounterEvent>>
    val cancelledByPatient: Observable<Boolean>
    val visitEnded: Observable<Boolean>
    val eventBuffer: Observable<List<EncounterEvent>>
    val allEvents: Observable<List<EncounterEvent>>

    /**
     * Takes a KClass because generic type arguments are erased at runtime, so implementations need
     * it to pick out payloads of the requested type.
     */
    fun <T : EncounterEventPayload> getMostRecentEventPayload(type: KClass<T>): Observable<Optional<T>>
    fun createEncounter(
        patientId: String,
        didLegalAttestation: Boolean,
        originEncounterId: String?
    ): Single<CreateEncounterResult>
    fun cancelEncounter()

    fun fetchFromScratch(encounterId: String): Completable
    fun updateFromGet(encounter: Encounter): Completable
    fun monitorEncounter(): Observable<EncounterMetadata>
    /**
     * Each new event gets its own client event id, by which the buffered copy is matched to the
     * persisted one.
     */
    fun postEvent(payload: EncounterEventPayload, clientEventId: String = UUID.randomUUID().toString()): Completable
    fun poll(): Completable
    fun fetchIncremental(incompleteEncounter: Encounter): Completable
}
