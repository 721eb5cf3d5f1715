package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl
import com.fendetra.patientapp.core.service.impl.RestRequestServiceImpl
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers

/**
 * An open encounter of the signed-in patient on a stand-in server, with the app's EncounterServiceImpl
 * following it (as EncounterServiceImplTest builds it).
 */
class StandInEncounter {
    val network = KbTestClient()
    val patientId: String = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!).patientId
    val service: EncounterServiceImpl
    val id: String
    private val state = ServiceState.of(network.server)

    init {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        EncounterServiceImpl.stateCache.onNext(Optional.absent())
        val flags = KbTestClient.featureFlags()
        val target = network.target<EncounterApiTarget>()
        val restRequestService = RestRequestServiceImpl()
        lateinit var self: EncounterServiceImpl
        val api = EncounterApi(target, lazy { self }, lazy<AuthService> { error("no token refresh here") }, lazy { restRequestService }, KbTestClient.RecordingLogger())
        self = EncounterServiceImpl(api, restRequestService, flags, target, encounterFeatureFlags = listOf(FeatureFlagString.PROVIDER_HANDOFF))
        service = self
        id = (service.createEncounter(patientId, true, null).blockingGet() as CreateEncounterSuccess).createEncounterResponse.id
        service.fetchFromScratch(id).blockingAwait()
    }

    /** Records [payload] on the server as written by [authorId] (the provider, the bot), as the app writes events. */
    fun serverEvent(authorId: String, payload: EncounterEventPayload) {
        val json = network.gson.toJsonTree(EncounterEvent(0, null, null, null, payload)).asJsonObject
        synchronized(state) { state.addEvent(state.encounter(id), authorId, json) }
    }

    /** Reads the encounter's events again from the server. */
    fun refresh() = service.fetchFromScratch(id).blockingAwait()

    /** The payloads stored under [key] once the app's posts arrived (up to 5 s: the buffer posts on its own threads). */
    fun serverPayloads(key: String): List<JsonObject> {
        fun read() = synchronized(state) { state.encounter(id).events.mapNotNull { it.getAsJsonObject(key) } }
        val end = System.currentTimeMillis() + 5000
        while (read().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        return read()
    }

    fun shutdown() {
        network.shutdown()
        RxAndroidPlugins.reset()
        LDClient.reset()
    }
}
