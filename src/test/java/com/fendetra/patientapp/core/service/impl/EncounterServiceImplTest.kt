/*
 * Drives EncounterServiceImpl against a server with one signed-in patient. setUp makes RxAndroid's
 * main-thread scheduler run work in place and empties the static state cache. It then builds
 * EncounterApi and the service around each other. Each test first creates and loads an encounter
 * through startEncounter, then either posts an event or tries to open a second encounter. The
 * server's event list is read by polling, because posts land on the network's own threads.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.ChatMessage
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CreateEncounterFailure
import com.fendetra.patientapp.core.service.CreateEncounterFailureReason
import com.fendetra.patientapp.core.service.CreateEncounterSuccess
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.google.common.base.Optional
import com.launchdarkly.android.LDClient
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class EncounterServiceImplTest {
    private val network = KbTestClient()
    private val patient = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)
    private val restRequestService = RestRequestServiceImpl()
    private lateinit var service: EncounterServiceImpl

    @Before
    fun setUp() {
        // Both hooks are set because the init handler covers the scheduler made when
        // AndroidSchedulers is first loaded, and the other covers every later lookup. Trampoline
        // runs each task on the calling thread.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // stateCache is static, so without this reset to absent an encounter from an earlier test
        // would carry into this one.
        EncounterServiceImpl.stateCache.onNext(Optional.absent())
        val flags = KbTestClient.featureFlags()
        val target = network.target<EncounterApiTarget>()
        // The api and the service refer to each other. The api gets a lazy that reads self only
        // after self is assigned, and an auth lazy that throws if a token refresh is ever tried.
        lateinit var self: EncounterServiceImpl
        val api = EncounterApi(target, lazy { self }, lazy<AuthService> { error("no token refresh here") }, lazy { restRequestService }, KbTestClient.RecordingLogger())
        self = EncounterServiceImpl(api, restRequestService, flags, target, encounterFeatureFlags = listOf(FeatureFlagString.PROVIDER_HANDOFF))
        service = self
    }

    @After
    fun tearDown() {
        network.shutdown()
        // Undo the scheduler hooks and reset LDClient, so the next test starts from a fresh setUp.
        RxAndroidPlugins.reset()
        LDClient.reset()
    }

    private fun startEncounter(): String {
        // The cast fails the test if creation does not succeed. fetchFromScratch is awaited before
        // the id is returned, so every post starts from a loaded encounter.
        val created = service.createEncounter(patient.patientId, true, null).blockingGet() as CreateEncounterSuccess
        service.fetchFromScratch(created.createEncounterResponse.id).blockingAwait()
        return created.createEncounterResponse.id
    }

    /** Waits (up to 5 s) until [condition] holds: the buffer is posted on the network's own threads. */
    private fun <T> awaitValue(read: () -> T, condition: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (!condition(read()) && System.currentTimeMillis() < end) Thread.sleep(20)
        return read()
    }

    /**
     * Reads while holding the lock on the server's ServiceState, keeps only chat events, and takes
     * their chatMessage text.
     */
    private fun chatTexts(id: String) = synchronized(ServiceState.of(network.server)) {
        ServiceState.of(network.server).encounter(id).events.filter { it.has("payloadChatMessage") }
            .map { it.getAsJsonObject("payloadChatMessage").getAsJsonObject("chatMessage").get("text").asString }
    }

    @Test
    fun eventIsPostedToTheEncounter() {
        val id = startEncounter()

        service.postEvent(ChatMessagePayload(ChatMessage("hello"))).blockingAwait()

        assertEquals(listOf("hello"), awaitValue({ chatTexts(id) }) { it.isNotEmpty() })
    }

    @Test
    fun eventIsPostedAgainAfterAConflict() {
        val id = startEncounter()
        // The server is set to slip in one concurrent event before the next post. The chat text
        // must still end up stored.
        ServiceState.of(network.server).concurrentEventsBeforeNextPosts = 1

        service.postEvent(ChatMessagePayload(ChatMessage("hello again"))).blockingAwait()

        assertEquals(listOf("hello again"), awaitValue({ chatTexts(id) }) { it.isNotEmpty() })
        // Two events are expected: the one slipped in and the chat message. This shows the text
        // was stored once, not once per attempt.
        assertEquals(2, ServiceState.of(network.server).encounter(id).events.size)
    }

    @Test
    fun secondOpenEncounterIsRefused() {
        startEncounter()
        // The same patient asks again while the first encounter is open, and the result must fail
        // with PATIENT_IN_ANOTHER_ENCOUNTER.
        val second = service.createEncounter(patient.patientId, true, null).blockingGet()
        assertEquals(CreateEncounterFailureReason.PATIENT_IN_ANOTHER_ENCOUNTER, (second as CreateEncounterFailure).reason)
    }
}
