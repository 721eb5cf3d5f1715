package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

/**
 * Creates, monitors and updates an encounter, exposing its events as list streams.
 */
interface EncounterService {
    val eventStream: Observable<List<EncounterEvent>>
    val cancelledByPatient: Observable<Boolean>
    val visitEnded: Observable<Boolean>
    val eventBuffer: Observable<List<EncounterEvent>>
    val allEvents: Observable<List<EncounterEvent>>

    /**
     * Takes a KClass because the payload type cannot be recovered from a generic type argument at
     * runtime.
     */
    fun <T : EncounterEventPayload> getMostRecentEventPayload(payloadClass: KClass<T>): Observable<Optional<T>>
    fun createEncounter(
        clinicId: String,
        flag: Boolean,
        reason: String
    ): Single<CreateEncounterResult>
    fun cancelEncounter()

    fun fetchFromScratch(encounterId: String): Completable
    fun updateFromGet(encounter: Encounter): Completable
    fun monitorEncounter(): Observable<EncounterMetadata>
    fun postEvent(payload: EncounterEventPayload, encounterId: String): Completable
    fun poll(): Completable
    fun fetchIncremental(encounter: Encounter): Completable
}
