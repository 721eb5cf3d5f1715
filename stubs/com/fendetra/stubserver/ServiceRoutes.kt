package com.fendetra.stubserver

/*
 * Stand-in endpoints of the app's own REST API (KB host) that the service layer (core/service) calls and
 * no other routes file serves: dependents at check-in, encounters and their events, provider profiles,
 * the medication / reaction / medical-history searches, and attachments (letters, photos). Check-in, terms,
 * profile, subscriptions and payments are HomeRoutes' (HomeState); the patients here are HomeState's. Kept in
 * memory per server (ServiceState); every call but an attachment's download url needs a signed-in user's bearer
 * token (SignInState), else 401.
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicInteger

class ServiceState {

    /** One encounter: its events in sequence order; the next event gets sequence number [next]. */
    class Encounter(val id: String, val patientId: String, val createdBy: String) {
        val events = mutableListOf<JsonObject>()
        val createdOn: DateTime = DateTime.now()
        var lastActivityOn: DateTime = DateTime.now()
        val next: Int get() = events.size

        /** Closed once a close-encounter control event or a patient cancel is in the stream. */
        val open: Boolean
            get() = events.none { it.has("patientCanceledEncounter") || it.getAsJsonObject("payloadControl")?.get("controlEventType")?.asString?.equals("close_encounter", true) == true }
    }

    private val counter = AtomicInteger(100)

    val encounters = linkedMapOf<String, Encounter>()

    /** Dependents added at check-in (or a test's own, as the check-in lists them), by owner patient id. */
    val dependents = linkedMapOf<String, MutableList<JsonObject>>()

    /** Provider profiles by id, as the V3 (20200123) and V2 (20170706) endpoints return them. */
    val providersV3 = linkedMapOf<String, JsonObject>()
    val providersV2 = linkedMapOf<String, JsonObject>()

    /** Search lists: names the medication and history searches match, and the reactions list. */
    val medications = mutableListOf("Amoxicillin", "Ibuprofen", "Lisinopril", "Metformin")
    val conditions = mutableListOf("Asthma", "Diabetes", "Hypertension", "Migraine")
    val reactions = mutableListOf("Hives", "Rash", "Swelling", "Trouble breathing")

    /** Attachments by id: their content, which the attachment's download url serves. */
    val attachments = linkedMapOf<String, String>()

    /** Posts of events that another writer wins first (the stream moves on before the post is compared), for tests. */
    var concurrentEventsBeforeNextPosts = 0

    /** Adds an event by another author (e.g. the provider), as the server would record it. */
    @Synchronized
    fun addEvent(encounter: Encounter, authorId: String, event: JsonObject): JsonObject {
        val stored = event.deepCopy().apply {
            addProperty("encounterId", encounter.id)
            addProperty("eventSequence", encounter.next)
            addProperty("authorId", authorId)
            addProperty("eventTime", DateTime.now().millis)
            if (!has("payloadVersion")) addProperty("payloadVersion", 1)
        }
        encounter.events += stored
        encounter.lastActivityOn = DateTime.now()
        return stored
    }

    fun encounter(id: String): Encounter = encounters[id] ?: throw StubHttpException(404, "no encounter $id")

    fun newId(prefix: String) = "$prefix-${counter.incrementAndGet()}"

    companion object {
        fun of(server: StubServer): ServiceState = server.state { ServiceState() }
    }
}

object ServiceRoutes : StubRoutes {

    override fun register(server: StubServer) {
        val state = ServiceState.of(server)
        // The sign-in state is read per call: it needs the server's URL, which exists once it is started.
        val patientOf = { request: StubRequest ->
            HomeState.of(server).existingPatientFor(SignInState.of(server).userOf(request))
                ?: throw StubHttpException(404, "no account")
        }

        // A dependent the owner checks in: the same name and date of birth is the same dependent.
        server.post("/20181130/checkin/dependent") { request ->
            val owner = patientOf(request)
            val body = request.json()
            synchronized(state) {
                val list = state.dependents.getOrPut(owner.patientId) { mutableListOf() }
                val known = list.firstOrNull { dependent ->
                    listOf("firstName", "lastName", "dateOfBirth").all { dependent.get(it) == body.get(it) }
                }
                val dependent = known ?: body.deepCopy().also { list += it }
                // A new dependent, or one the check-in listed without a record yet (e.g. CREATE_DEPENDENT), gets its record.
                if (!dependent.has("patientId")) {
                    dependent.addProperty("patientId", state.newId("dependent"))
                    dependent.add("issues", JsonArray())
                    val demographics = JsonObject().apply {
                        add("patientContactDetails", JsonObject().apply { listOf("firstName", "lastName", "preferredName").forEach { add(it, body.get(it)) } })
                        add("birthDate", body.get("dateOfBirth"))
                        add("sex", body.get("sex"))
                    }
                    HomeState.of(server).dependent(dependent.get("patientId").asString, "${body.get("firstName")?.asString} ${body.get("lastName")?.asString}",
                        JsonObject().apply {
                            add("patientPersonalInformation", JsonObject().apply { add("demographics", demographics) })
                            add("patientMedicalInformation", JsonObject())
                        })
                }
                mapOf("patientId" to dependent.get("patientId").asString, "issues" to emptyList<String>())
            }
        }

        // Encounters: one open encounter per patient; 410 while the practice is closed.
        server.post("/20190701/encounter") { request ->
            val caller = patientOf(request)
            val body = request.json()
            val patientId = body.get("patientId")?.asString ?: throw StubHttpException(400, "patientId required")
            synchronized(state) {
                if (!HomeState.of(server).practiceOpened) throw StubHttpException(410, "practice closed")
                if (state.encounters.values.any { it.patientId == patientId && it.open }) {
                    throw StubHttpException(409, "patient already in an encounter")
                }
                val encounter = ServiceState.Encounter(state.newId("encounter"), patientId, caller.patientId)
                state.encounters[encounter.id] = encounter
                // The new visit heads the caller's visit summaries, open (home reads the active visit there).
                caller.visitSummaries.add(0, JsonObject().apply {
                    addProperty("encounterId", encounter.id)
                    addProperty("description", "")
                    addProperty("visitEndDate", encounter.createdOn.toString())
                    listOf("carePlanSent", "patientCanceled", "providerEndedVisit").forEach { addProperty(it, false) }
                    addProperty("open", true)
                    add("conditions", JsonArray())
                    add("diagnoses", JsonArray())
                    addProperty("accountId", caller.patientId)
                    addProperty("patientId", patientId)
                    add("originEncounterId", body.get("originEncounterId"))
                })
                metadata(encounter)
            }
        }
        server.get("/20190701/encounter/{encounterId}") { request ->
            patientOf(request)
            synchronized(state) {
                val encounter = state.encounter(request.path("encounterId"))
                val from = request.query("starting_event_sequence")?.toIntOrNull() ?: 0
                JsonObject().apply {
                    add("encounter_data", metadata(encounter))
                    add("encounter_events", JsonArray().apply { encounter.events.drop(from).forEach { add(it) } })
                    add("next_token", null)
                }
            }
        }
        // Events are accepted only against the current sequence number, else 409 (the client refreshes and
        // posts again); an event whose clientEventId is already stored is not stored twice.
        server.post("/20190701/encounter/{encounterId}") { request ->
            val caller = patientOf(request)
            val body = request.json()
            synchronized(state) {
                val encounter = state.encounter(request.path("encounterId"))
                if (!encounter.open) throw StubHttpException(410, "encounter closed")
                if (state.concurrentEventsBeforeNextPosts > 0) {
                    state.concurrentEventsBeforeNextPosts--
                    state.addEvent(encounter, "provider-1", JsonObject().apply { add("payloadProviderTyping", JsonObject()) })
                }
                val expected = body.get("expectedSequenceNumber")?.takeUnless { it.isJsonNull }?.asInt
                if (expected != null && expected != encounter.next - 1) {
                    throw StubHttpException(409, "expected sequence $expected is not ${encounter.next - 1}")
                }
                val known = encounter.events.mapNotNull { it.get("clientEventId")?.takeUnless { id -> id.isJsonNull }?.asString }.toSet()
                body.getAsJsonArray("postEventRequests")?.forEach { element ->
                    val event = element.asJsonObject
                    val clientEventId = event.get("clientEventId")?.takeUnless { it.isJsonNull }?.asString
                    if (clientEventId == null || clientEventId !in known) state.addEvent(encounter, caller.patientId, event)
                }
                null
            }
        }

        // Provider profiles: 404 for an unknown provider.
        server.get("/20200123/provider/{id}") { request ->
            patientOf(request)
            synchronized(state) { state.providersV3[request.path("id")] ?: throw StubHttpException(404, "no provider") }
        }
        server.get("/20170706/provider/{id}") { request ->
            patientOf(request)
            synchronized(state) { state.providersV2[request.path("id")] ?: throw StubHttpException(404, "no provider") }
        }

        // Attachments: the path answers with a download url, which serves the content without sign-in (as a signed url).
        server.get("/attachments/{id}") { request ->
            patientOf(request)
            val id = request.path("id")
            if (synchronized(state) { id !in state.attachments }) throw StubHttpException(404, "no attachment")
            mapOf("url" to "${server.url}attachments/$id/content")
        }
        server.get("/attachments/{id}/content") { request ->
            val content = synchronized(state) { state.attachments[request.path("id")] } ?: throw StubHttpException(404, "no attachment")
            StubResponse(200, content, "application/pdf")
        }

        // Searches: names that contain the query, any case.
        server.get("/medication") { request ->
            patientOf(request)
            mapOf("medications" to matching(state.medications, request.query("q")).map { mapOf("name" to it, "link" to "medication/${it.lowercase()}") })
        }
        server.get("/20180601/PMHx") { request ->
            patientOf(request)
            mapOf("list" to matching(state.conditions, request.query("q")).map { mapOf("name" to it) })
        }
        server.get("/20180501/reactions") { request ->
            patientOf(request)
            mapOf("list" to synchronized(state.reactions) { state.reactions.toList() })
        }
    }

    private fun matching(names: List<String>, query: String?): List<String> =
        synchronized(names) { names.filter { query.isNullOrBlank() || it.contains(query.trim(), ignoreCase = true) } }

    private fun metadata(encounter: ServiceState.Encounter) = JsonObject().apply {
        addProperty("encounter_id", encounter.id)
        addProperty("patient_id", encounter.patientId)
        addProperty("account_id", encounter.createdBy)
        addProperty("created_on", encounter.createdOn.millis)
        addProperty("is_open", encounter.open)
        addProperty("last_activity_on", encounter.lastActivityOn.millis)
        // the last event's sequence (the client reads on from the one after it and posts after it)
        addProperty("event_sequence", encounter.next - 1)
    }
}
