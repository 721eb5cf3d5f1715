/*
 * Describes this device to the encounter backend and reports whether this device last claimed the
 * encounter. getClientCapabilitiesPayload builds a capabilities payload from the install id and
 * two feature flags. claimEncounter posts that payload as an event. isActiveDevice compares the
 * same payload against the newest capabilities payload among all encounter events.
 */
package com.fendetra.patientapp.core.service.encounter

import com.fendetra.patientapp.core.metrics.InstallIdProvider
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ClientCapabilitiesPayload
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.fendetra.patientapp.core.util.observables.zipToTriple
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class ActiveDeviceService(
        private val encounterFeatureFlagService: EncounterFeatureFlagService,
        private val encounterService: EncounterService,
        private val featureFlagService: FeatureFlagService,
        private val installIdProvider: InstallIdProvider,
        private val sdkPartnerKey: String
) {
    /**
     * Creates a new [EncounterEvent] to claim the [Encounter] for this device.
     */
    fun claimEncounter(): Completable {
        // Builds the payload first, then posts it, and completes when the post completes; an error
        // in either step fails the Completable.
        return getClientCapabilitiesPayload().flatMapCompletable(encounterService::postEvent)
    }

    /**
     * Creates [ClientCapabilitiesPayload] representing this device.
     */
    fun getClientCapabilitiesPayload(): Single<ClientCapabilitiesPayload> {
        // firstOrError takes only the first value of the reporting flag, so later flag changes
        // never alter a payload already built.
        return zipToTriple(
                installIdProvider.id,
                encounterFeatureFlagService.enableOpenTokH264Codec,
                featureFlagService.enableSdkEncounterReporting.firstOrError()
        )
                .map { (id, enableOpenTokH264Codec, shouldIncludeSdkKey) ->
                    ClientCapabilitiesPayload(
                            capabilitiesMap = mapOf(
                                    "supportCamera" to true,
                                    "supportMic" to true
                            ),
                            detailsMap = sequence {
                                // The details are built as a sequence so the optional entries are
                                // added only when their flag is on. For example, both flags false
                                // gives three entries, and both true gives five.
                                yield("deviceId" to id)
                                yield("deviceType" to "Android")
                                yield("appType" to "Native")

                                if (shouldIncludeSdkKey) {
                                    yield("sdkPartnerKey" to sdkPartnerKey)
                                }

                                if (enableOpenTokH264Codec) {
                                    yield("openTokType" to "safari")
                                }
                            }.toMap()
                    )
                }
    }

    /**
     * Emits `true` if the patient app device "is" the device that most recently "claimed" the encounter.
     * Emits `false` otherwise.
     * Note: The decision of whether the patient app equals another device is currently done by comparing each device's
     * [ClientCapabilitiesPayload].
     */
    fun isActiveDevice(): Observable<Boolean> {
        // The payload is built once for each subscription and checked against every new list of
        // events. distinctUntilChanged then lets through only a switch between true and false.
        return encounterService.allEvents.withLatestFrom(
                getClientCapabilitiesPayload().toObservable(),
                { allEvents, ourCapabilities ->
                    val theirCapabilities =
                            allEvents.findLast { it.payload is ClientCapabilitiesPayload }?.payload
                    // If no event carries a capabilities payload, theirCapabilities is null and
                    // the result is false.
                    theirCapabilities == ourCapabilities
                }
        )
                .distinctUntilChanged()
    }
}
