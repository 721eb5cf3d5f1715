/*
 * Rebuilds a finished visit with EnkounterWrapperServiceImpl from encounter events that the test
 * writes into the server's ServiceState, then checks the transcript that results. Each test writes
 * the same six events through serverEvent, and then loadVisit builds a new service over Retrofit
 * targets and blocks on getEncounterData. Whether a profile for "provider-1" exists in
 * state.providersV2 decides the outcome. With the profile, the visit succeeds and the doctor's
 * chat forms its own section. Without it, the whole load yields EnkounterFailure. The
 * RecordingLogger's lines serve as assertion messages, so a failing run shows what the service
 * logged.
 */
package com.fendetra.patientapp.core.service

import android.app.Application
import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.patientapp.core.network.model.encounter.ChatMessage
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ClientCapabilitiesPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.service.impl.enkounter.EnkounterLogger
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A finished visit, rebuilt by the enkounter library from the stand-in server's encounter events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnkounterWrapperServiceImplTest {
    private val network = KbTestClient()
    /**
     * This id is both passed twice to ServiceState.Encounter below and used as the author of every
     * patient event.
     */
    private val patientId = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!).patientId
    private val state = ServiceState.of(network.server)
    private val logger = KbTestClient.RecordingLogger()
    /**
     * Registers the encounter in the server state under a fresh id from newId, so requests for
     * encounter.id find it.
     */
    private val encounter = ServiceState.Encounter(state.newId("encounter"), patientId, patientId).also { state.encounters[it.id] = it }
    private val doctor = ProviderProfileV2(
        ProviderRole.PHYSICIAN,
        PhysicianProviderPayload("Dana", "Doe", "Dr.", "MD", emptyList(), listOf("Family Medicine"), null, null, null)
    )

    @After
    fun tearDown() = network.shutdown()

    private fun serverEvent(authorId: String, payload: EncounterEventPayload) {
        // Serializes with the Gson that carries the app's StateTypeAdapters, so the payload is
        // stored in the shape the app reads back.
        val json = network.gson.toJsonTree(EncounterEvent(0, null, null, null, payload)).asJsonObject
        // Writes under the state's monitor, the same lock the other helpers over ServiceState
        // take.
        synchronized(state) { state.addEvent(encounter, authorId, json) }
    }

    /**
     * Each call makes a new service and a new EnkounterBuilder for the same encounter id, and
     * blockingGet waits for the one result.
     */
    private fun loadVisit() = EnkounterWrapperServiceImpl(
        network.target<EncounterApiTarget>(),
        network.target<AttachmentApiTarget>(),
        network.target<ProviderApiTarget>(),
        EnkounterLogger(logger, encounter.id),
        EnkounterBuilderWrapper(EnkounterBuilder(encounter.id)),
        resources = RuntimeEnvironment.getApplication().resources
    ).getEncounterData(true, USStatesAndTerritories.WA, false).blockingGet()

    /** The app reports the patient's device, the assistant greets the patient, then the doctor joins and talks with them. */
    private fun visitWithTheDoctor() {
        serverEvent(patientId, ClientCapabilitiesPayload(mapOf("supportCamera" to true, "supportMic" to true), mapOf("deviceType" to "Android")))
        serverEvent("bot-1", ChatMessagePayload(ChatMessage("Hi, what brings you in?")))
        serverEvent(patientId, ChatMessagePayload(ChatMessage("I have a cough")))
        // The events before this join become the assistant's section and the events after it
        // become the provider's section, which the two-section assertion below relies on.
        serverEvent("provider-1", ProviderJoinsPayload())
        serverEvent("provider-1", ChatMessagePayload(ChatMessage("Hello, I am Dr. Doe")))
        serverEvent(patientId, ChatMessagePayload(ChatMessage("Hello")))
    }

    @Test
    fun transcriptShowsTheDoctorsChat() {
        // Without this profile the same events make the load fail, as the second test shows.
        state.providersV2["provider-1"] = network.gson.toJsonTree(doctor).asJsonObject
        visitWithTheDoctor()

        val result = loadVisit()
        // The logger's lines are the failure message, so a failing assertion shows what the
        // service logged on the way.
        assertTrue(logger.lines.joinToString(), result is EnkounterSuccess)
        val transcript = (result as EnkounterSuccess).visit.transcript
        assertNotNull(logger.lines.joinToString(), transcript)
        transcript!!

        // Exactly two sections are expected: the assistant's chat before provider-1 joined, and
        // the provider's chat after it.
        assertEquals(transcript.sections.toString(), 2, transcript.sections.size)
        assertTrue(transcript.sections[0] is TranscriptContent.Section.AutomatedAssistant)
        val section = transcript.sections[1] as TranscriptContent.Section.ProviderChat
        // The expected names come from the app's own adapter over the same profile, with the same
        // WA state as loadVisit, so name formatting is not hardcoded here.
        val profile = ProviderProfileModelAdapter(USStatesAndTerritories.WA).getUIModel(doctor, null)
        assertEquals(profile.fullName, section.providerName)
        assertEquals(
            listOf(
                TranscriptContent.Item.TextGroup(TranscriptContent.Item.TextGroup.Author.Clinician(profile.chatName), listOf("Hello, I am Dr. Doe")),
                TranscriptContent.Item.TextGroup(TranscriptContent.Item.TextGroup.Author.Patient, listOf("Hello"))
            ),
            section.items.filterIsInstance<TranscriptContent.Item.TextGroup>()
        )
    }

    @Test
    fun visitFailsWhenTheDoctorsProfileCannotBeFetched() {
        // No profile is registered for provider-1 here, and the load is expected to return the
        // EnkounterFailure object itself, compared by identity.
        visitWithTheDoctor()

        assertSame(EnkounterFailure, loadVisit())
    }
}
