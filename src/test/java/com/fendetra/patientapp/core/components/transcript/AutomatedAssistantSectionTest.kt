/*
 * Builds a finished visit on the shared stub server and checks how its transcript splits. The
 * visit is an encounter whose events are the patient's device capabilities, a greeting from a bot
 * author, the patient's reply, a provider joining and the provider's first message. A matching
 * closed visit summary is added to the patient, then the test logs in, opens that visit from the
 * care plans tab and selects its transcript tab. The provider's message must show at once, while
 * the bot's message stays hidden until the show-more toggle is tapped.
 */
package com.fendetra.patientapp.core.components.transcript

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.components.existingPatient
import com.fendetra.patientapp.core.components.logIn
import com.fendetra.patientapp.core.components.shownText
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.network.model.encounter.ChatMessage
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ClientCapabilitiesPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload
import com.fendetra.patientapp.core.redux.state.gson.StateTypeAdapters
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.StubServer
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A finished visit's transcript, in the visit summary the care plans tab opens. */
class AutomatedAssistantSectionTest : FromAppStart() {

    /**
     * Registers the app's state type adapters, so the provider profile and the events go to the
     * server as JSON trees in the same form the app's state models read back.
     */
    private val gson = GsonBuilder().also { StateTypeAdapters.registerTypeAdapters(it) }.create()

    @Test
    fun theAssistantsPartOfTheTranscriptShowsOnlyWhenExpanded() {
        val patient = existingPatient("5555550911")
        val state = ServiceState.of(StubServer.shared)
        // The encounter takes the patient's id for both of its owner arguments. It is stored in
        // the server's encounter map under its own id, which is the key the visit summary's
        // encounterId points to.
        val encounter = ServiceState.Encounter("encounter-911", patient.patientId, patient.patientId).also { state.encounters[it.id] = it }
        // Stores a physician profile under the same id that authors the provider's events below,
        // so those events resolve to a named physician. The bot's author id gets no profile.
        state.providersV2["provider-911"] = gson.toJsonTree(ProviderProfileV2(ProviderRole.PHYSICIAN,
            PhysicianProviderPayload("Dana", "Doe", "Dr.", "MD", emptyList(), listOf("Family Medicine"), null, null, null))).asJsonObject
        // Wraps each payload in an EncounterEvent, with zero and nulls for the other fields. It
        // converts the event to a JSON object and adds it to the encounter under the given author;
        // the calls below add them in the order a visit runs.
        fun event(author: String, payload: EncounterEventPayload) =
            state.addEvent(encounter, author, gson.toJsonTree(EncounterEvent(0, null, null, null, payload)).asJsonObject)
        event(patient.patientId, ClientCapabilitiesPayload(mapOf("supportCamera" to true, "supportMic" to true), mapOf("deviceType" to "Android")))
        // The automated assistant's part of the transcript. It comes before the provider joins,
        // and the test expects it to be hidden until the transcript is expanded.
        event("bot-1", ChatMessagePayload(ChatMessage("Hi, what brings you in?")))
        event(patient.patientId, ChatMessagePayload(ChatMessage("I have a cough")))
        event("provider-911", ProviderJoinsPayload())
        // The provider's message, which the test expects to show without expanding.
        event("provider-911", ChatMessagePayload(ChatMessage("Hello, I am Dr. Doe")))
        // The summary that puts this visit in the care plans list. It is closed and ended by the
        // provider with a care plan sent, and it ended a day ago. Its lastProviderName fills the
        // row title template read further down.
        patient.visitSummaries += JsonObject().apply {
            addProperty("encounterId", encounter.id)
            addProperty("description", "Cough")
            addProperty("lastProviderName", "Dr. Doe")
            addProperty("visitEndDate", DateTime.now().minusDays(1).toString())
            addProperty("carePlanSent", true)
            addProperty("patientCanceled", false)
            addProperty("providerEndedVisit", true)
            addProperty("open", false)
            add("conditions", JsonArray())
        }
        // The app is launched only after all server data is in place, so the first loads after
        // logging in already see the visit.
        val activity = launchMainActivity().get()
        activity.logIn("5555550911")

        activity.await(R.id.bottom_nav_careplans).performClick()
        // The row title is the visit-with template filled with the summary's provider name; the
        // test waits for that exact text to be shown.
        val visit = activity.getString(R.string._986c_visit_history_visit_with_dr_template, "Dr. Doe")
        assertTrue(waitForMainThread { activity.shownText(visit) != null })
        // Walks up the parents of the title text until it reaches the row block with the nav-block
        // id, and clicks that row rather than the text view.
        generateSequence<View>(activity.shownText(visit)) { it.parent as? View }.first { it.id == R.id.visit_history_nav_block }.performClick()
        val tabs = activity.await(R.id.tab_bar_tabs) as TabLayout
        // The transcript tab is picked by its label rather than its position, so a change in the
        // tabs' order does not break the lookup.
        val transcript = activity.getString(R.string._986c_visit_tab_transcript)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == transcript }.select()

        assertTrue(waitForMainThread { activity.shownText("Hello, I am Dr. Doe") != null })
        // Checked right after the provider's message appears: at that point the bot's greeting
        // must not be shown anywhere.
        assertNull(activity.shownText("Hi, what brings you in?"))
        // Expanding the transcript brings the assistant's earlier messages into view.
        activity.await(R.id.show_more_toggle).performClick()
        assertTrue(waitForMainThread { activity.shownText("Hi, what brings you in?") != null })
    }
}
