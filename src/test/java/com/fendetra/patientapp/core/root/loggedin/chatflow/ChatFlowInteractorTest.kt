package com.fendetra.patientapp.core.root.loggedin.chatflow

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.ShadowProviderInstaller
import com.fendetra.patientapp.core.TestAndroidKeyStore
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.newProcess
import com.fendetra.patientapp.core.requestCode
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.submitCode
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.common.base.Optional
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.opentok.android.Session
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 12's jobs from an active visit: the app starts, logs in and home attaches the chat flow. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderInstaller::class])
class ChatFlowInteractorTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            TestAndroidKeyStore.install()
            StubServer.shared
        }
    }

    @Before
    fun startProcess() {
        newProcess()
        // a new process also starts without the encounter it kept in memory
        EncounterServiceImpl.stateCache.onNext(Optional.absent())
    }

    private var launched: ActivityController<MainActivity>? = null

    /** The visit's screens stop with the test, so none of them answers into the next one. */
    @After
    fun tearDown() {
        launched?.pause()?.stop()?.destroy()
    }

    @Test
    fun introBotChoiceIsPostedAndTheNextQuestionShows() {
        val (activity, encounter) = startInVisit("555-555-0121", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough","Fever"]}"""))

        activity.awaitText("Fever").performClick()

        assertTrue(waitForMainThread { answers(encounter).any { it.get("questionEventSequence").asInt == 1 && it.getAsJsonArray("answer")[0].asInt == 1 } })
        botAsks(encounter, question("How long?", """{"control":"ENUM","label":null,"values":["A day","A week"]}"""))
        Session.signalFromOtherSide("poke", null)
        activity.awaitText("A week")
    }

    @Test
    fun freeTextAnswerIsRefusedWhileEmptyThenPosted() {
        val (activity, encounter) = startInVisit("555-555-0122", question("Describe it", """{"control":"STRING"}"""))
        val input = activity.await(R.id.edit_text_response) as EditText

        activity.await(R.id.send_button).performClick()
        waitForMainThread(500) { false }
        assertTrue(answers(encounter).isEmpty())

        input.setText("Dry cough")
        activity.await(R.id.send_button).performClick()
        assertTrue(waitForMainThread { answers(encounter).any { it.getAsJsonArray("answer").toString().contains("Dry cough") } })
    }

    @Test
    fun endVisitAsksFirstThenLeaveCancelsTheVisit() {
        val (activity, encounter) = startInVisit("555-555-0123", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}"""))

        activity.await(R.id.end_button).performClick()
        activity.awaitText(activity.getString(R.string._986c_end_visit_pre_claim_no_copay))
        activity.await(R.id.stay_button).performClick()
        waitForMainThread(500) { false }
        assertTrue(encounter.open)

        activity.await(R.id.end_button).performClick()
        activity.await(R.id.leave_button).performClick()
        assertTrue(waitForMainThread { !encounter.open })
    }

    @Test
    fun providerChatSendsTheTypedMessage() {
        val joined = JsonObject().apply { add("providerInChat", JsonObject().apply { addProperty("providerId", "provider-1") }) }
        val (activity, encounter) = startInVisit("555-555-0124", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}"""), joined)

        (activity.await(R.id.chat_keyboard_text_input) as EditText).setText("It got worse")
        activity.await(R.id.chat_keyboard_text_send).performClick()

        assertTrue(waitForMainThread {
            synchronized(ServiceState.of(StubServer.shared)) {
                encounter.events.any { it.getAsJsonObject("payloadChatMessage")?.getAsJsonObject("chatMessage")?.get("text")?.asString == "It got worse" }
            }
        })
    }

    @Test
    fun incomingCallDeclinedEndsItAndAnsweredIsTakenUp() {
        val joined = JsonObject().apply { add("providerInChat", JsonObject().apply { addProperty("providerId", "provider-1") }) }
        val (activity, encounter) = startInVisit("555-555-0125", question("What brings you in?", """{"control":"ENUM","label":null,"values":["Cough"]}"""), joined)
        activity.await(R.id.chat_keyboard_text_input)

        providerCalls(encounter, "call-1")
        activity.await(R.id.incoming_call_reject).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamEnd") })

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        providerCalls(encounter, "call-2")
        activity.await(R.id.incoming_call_accept).performClick()
        assertTrue(waitForMainThread { posted(encounter, "payloadStreamAnswer") })
    }

    private fun providerCalls(encounter: ServiceState.Encounter, token: String) {
        val services = ServiceState.of(StubServer.shared)
        synchronized(services) { services.addEvent(encounter, "provider-1", JsonObject().apply { add("payloadStreamStart", JsonParser.parseString("""{"patientTok":"$token","streamType":"AUDIO"}""")) }) }
        Session.signalFromOtherSide("poke", null)
    }

    private fun posted(encounter: ServiceState.Encounter, payload: String) =
        synchronized(ServiceState.of(StubServer.shared)) { encounter.events.any { it.has(payload) && it.get("authorId").asString != "provider-1" } }

    /** Logs in a subscribed patient who accepted the terms and has an open visit holding [events] (a bot's). */
    private fun startInVisit(phone: String, vararg events: JsonObject): Pair<MainActivity, ServiceState.Encounter> {
        val server = StubServer.shared
        val number = "+1" + phone.filter(Char::isDigit)
        val signIn = SignInState.of(server)
        val home = HomeState.of(server)
        val patient = home.patientFor(signIn.userFor(signIn.signIn(number).accessToken)!!)
        patient.acceptedTerms.putAll(home.latestTerms)
        home.subscribe(patient)
        val services = ServiceState.of(server)
        val encounter = synchronized(services) {
            ServiceState.Encounter(services.newId("encounter"), patient.patientId, patient.patientId).also { services.encounters[it.id] = it }
        }
        // the back end opens the visit's signal session first
        botAsks(encounter, JsonObject().apply { add("payloadSessionStart", JsonParser.parseString("""{"session":"session-${encounter.id}","patientTok":"token"}""")) })
        events.forEach { botAsks(encounter, it) }
        patient.visitSummaries += JsonObject().apply {
            addProperty("encounterId", encounter.id)
            addProperty("description", "Cough")
            addProperty("visitEndDate", DateTime.now().toString())
            addProperty("carePlanSent", false)
            addProperty("patientCanceled", false)
            addProperty("providerEndedVisit", false)
            addProperty("open", true)
            add("conditions", JsonArray())
        }

        val activity = launchMainActivity().also { launched = it }.get()
        activity.skipTour()
        activity.submitCode(signIn.codeFor(activity.requestCode(phone, number))!!)
        return activity to encounter
    }

    private fun question(title: String, shape: String) = JsonObject().apply {
        add("payloadQuestion", JsonObject().apply {
            addProperty("link", "/question/${title.hashCode()}")
            addProperty("title", title)
            add("answer", JsonArray().apply { add(JsonParser.parseString(shape)) })
        })
    }

    private fun botAsks(encounter: ServiceState.Encounter, event: JsonObject) {
        val services = ServiceState.of(StubServer.shared)
        synchronized(services) { services.addEvent(encounter, "bot", event) }
    }

    private fun answers(encounter: ServiceState.Encounter): List<JsonObject> =
        synchronized(ServiceState.of(StubServer.shared)) { encounter.events.mapNotNull { it.getAsJsonObject("payloadAnswer") } }

    private fun MainActivity.awaitText(text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        assertTrue("\"$text\" shown", waitForMainThread { find(window.decorView) != null })
        return find(window.decorView)!!
    }
}
