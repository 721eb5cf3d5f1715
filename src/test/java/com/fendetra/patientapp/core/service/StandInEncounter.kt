package com.fendetra.patientapp.core.service

import android.app.Application
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl
import com.fendetra.patientapp.core.service.impl.FeatureFlagServiceImpl
import com.fendetra.patientapp.core.service.impl.RestRequestServiceImpl
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import io.reactivex.Observable
import io.reactivex.Single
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

    private object NoMetrics : FlagMetricsCollector {
        override fun emitLaunchDarklyInitStarted() {}
        override fun emitLaunchDarklyUserChanged() {}
        override fun setCachingEnabled(cachingEnabled: Boolean) {}
        override fun enableMetricCollection(featureFlagService: FeatureFlagService) {}
    }

    init {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        EncounterServiceImpl.stateCache.onNext(Optional.absent())
        val client = LDClient.init(Application(), LDConfig.Builder().build(), LDUser.Builder("unauthenticated").build(), 0)
        val flags = FeatureFlagServiceImpl(
            Single.just(client), Single.just("install-1"), "debug", Observable.just(Optional.absent()), "test",
            NoMetrics, "PARTNER_KEY_PLACEHOLDER", ioScheduler = Schedulers.trampoline()
        )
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
