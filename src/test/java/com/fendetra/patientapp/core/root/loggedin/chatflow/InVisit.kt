package com.fendetra.patientapp.core.root.loggedin.chatflow

import android.view.View
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.components.existingPatient
import com.fendetra.patientapp.core.components.logIn
import com.fendetra.patientapp.core.components.shownText
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.patientapp.core.waitForQuiet
import com.fendetra.stubserver.ServiceState
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.opentok.android.Session
import org.joda.time.DateTime
import org.junit.Assert.assertTrue

// The chat flow tests' steps: a visit open on the stand-in, the app started into it, the back end's events.

fun providerCalls(encounter: ServiceState.Encounter, token: String) {
    settled(encounter)
    val services = ServiceState.of(StubServer.shared)
    synchronized(services) { services.addEvent(encounter, "provider-1", JsonObject().apply { add("payloadStreamStart", JsonParser.parseString("""{"patientTok":"$token","streamType":"AUDIO"}""")) }) }
    poke(encounter)
}

/**
 * Waits until the app holds every event of the visit, has none left to send and has made no request for a
 * moment: the other side acts after that. (Two of the app's fetches that overlap an event's arrival can
 * end in either order, and the later one then sets back the visit it read first.)
 */
fun settled(encounter: ServiceState.Encounter) = assertTrue("the app has the visit's events", waitForQuiet {
    val state = EncounterServiceImpl.stateCache.value?.orNull()
    state != null && state.eventBuffer.events.isEmpty() &&
        state.encounter.eventStream.size == synchronized(ServiceState.of(StubServer.shared)) { encounter.events.size }
})

/** The back end's poke on the visit's signal session, once the app has connected it. */
fun poke(encounter: ServiceState.Encounter) =
    assertTrue(waitForMainThread { Session.signalFromOtherSide("session-${encounter.id}", "poke", null) })

fun posted(encounter: ServiceState.Encounter, payload: String) =
    synchronized(ServiceState.of(StubServer.shared)) { encounter.events.any { it.has(payload) && it.get("authorId").asString != "provider-1" } }

/** Logs in a subscribed patient who accepted the terms and has an open visit holding [events] (a bot's). */
fun startInVisit(phone: String, vararg events: JsonObject): Pair<MainActivity, ServiceState.Encounter> {
    val server = StubServer.shared
    val digits = phone.filter(Char::isDigit)
    val patient = existingPatient(digits)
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

    val activity = launchMainActivity().get()
    activity.logIn(digits)
    return activity to encounter
}

fun question(title: String, vararg shapes: String) = JsonObject().apply {
    add("payloadQuestion", JsonObject().apply {
        addProperty("link", "/question/${title.hashCode()}")
        addProperty("title", title)
        add("answer", JsonArray().apply { shapes.forEach { add(JsonParser.parseString(it)) } })
    })
}

fun botAsks(encounter: ServiceState.Encounter, event: JsonObject) {
    val services = ServiceState.of(StubServer.shared)
    synchronized(services) { services.addEvent(encounter, "bot", event) }
}

fun answers(encounter: ServiceState.Encounter): List<JsonObject> =
    synchronized(ServiceState.of(StubServer.shared)) { encounter.events.mapNotNull { it.getAsJsonObject("payloadAnswer") } }

fun answered(encounter: ServiceState.Encounter, answer: String) =
    assertTrue("answer $answer posted", waitForMainThread { answers(encounter).any { it.getAsJsonArray("answer").toString() == answer } })

/** Once the app has settled, the bot asks its next question, and the app shows it. */
fun nextQuestionShows(activity: MainActivity, encounter: ServiceState.Encounter) {
    settled(encounter)
    botAsks(encounter, question("How long?", """{"control":"ENUM","label":null,"values":["A day","A week"]}"""))
    poke(encounter)
    activity.awaitText("A week")
}

fun MainActivity.awaitText(text: String): View {
    assertTrue("\"$text\" shown", waitForMainThread { shownText(text) != null })
    return shownText(text)!!
}

/** The provider's event [name] (payload [json]) on the visit, then the back end's poke. */
fun providerDoes(encounter: ServiceState.Encounter, name: String, json: String = "{}") {
    settled(encounter)
    synchronized(ServiceState.of(StubServer.shared)) { ServiceState.of(StubServer.shared).addEvent(encounter, "provider-1", JsonObject().apply { add(name, JsonParser.parseString(json)) }) }
    poke(encounter)
}
