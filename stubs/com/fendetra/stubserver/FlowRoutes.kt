package com.fendetra.stubserver

/*
 * Stand-in endpoints for the flowrunner (part of the REST stand-in, see StubServer.kt):
 * - flow storage: GET /flow/{name}/1?platform=... answers the stored flow JSON as text (404 when none);
 * - patient profile: GET /20190605/patient/{id} answers {version, profile, payload} (the flowrunner reads profile, the
 *   app's ProfileApiTarget payload); PATCH /20190605/patient/{id}/{version}
 *   merges the body into the profile and bumps the version, or answers 409 when the version is stale.
 * Tests and other routes seed them through FlowStorageState.of(server) and PatientProfileState.of(server).
 */

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/** The flows the stand-in's flow storage holds, by name. */
class FlowStorageState {
    val flows: MutableMap<String, String> = ConcurrentHashMap()

    fun put(name: String, json: String) {
        flows[name] = json
    }

    companion object {
        fun of(server: StubServer): FlowStorageState = server.state { FlowStorageState() }
    }
}

/** Patient profiles with their versions; a write must name the version it read. */
class PatientProfileState {
    class Entry(val version: Int, val profile: JsonObject)

    private val patients = HashMap<String, Entry>()

    @Synchronized
    fun get(patientId: String): Entry? = patients[patientId]

    @Synchronized
    fun put(patientId: String, profile: JsonObject, version: Int = 1) {
        patients[patientId] = Entry(version, profile)
    }

    /** Merges [changes] into the profile read at [version]; null when that version is no longer current. */
    @Synchronized
    fun patch(patientId: String, version: Int, changes: JsonObject): Entry? {
        val entry = patients[patientId] ?: throw StubHttpException(404, "no patient $patientId")
        if (entry.version != version) return null
        val profile = entry.profile.deepCopy()
        merge(profile, changes)
        return Entry(entry.version + 1, profile).also { patients[patientId] = it }
    }

    private fun merge(target: JsonObject, changes: JsonObject) {
        for ((key, value) in changes.entrySet()) {
            val old: JsonElement? = target.get(key)
            if (value.isJsonObject && old != null && old.isJsonObject) merge(old.asJsonObject, value.asJsonObject)
            else target.add(key, value)
        }
    }

    companion object {
        fun of(server: StubServer): PatientProfileState = server.state { PatientProfileState() }
    }
}

object FlowRoutes : StubRoutes {
    override fun register(server: StubServer) {
        server.get("/flow/{name}/{revision}") { request ->
            val json = FlowStorageState.of(server).flows[request.path("name")]
                ?: throw StubHttpException(404, "no flow ${request.path("name")}")
            StubResponse(200, json)
        }

        server.get("/20190605/patient/{id}") { request ->
            val entry = PatientProfileState.of(server).get(request.path("id"))
                ?: throw StubHttpException(404, "no patient ${request.path("id")}")
            profileJson(entry)
        }

        server.patch("/20190605/patient/{id}/{version}") { request ->
            val version = request.path("version").toIntOrNull() ?: throw StubHttpException(400, "bad version")
            val entry = PatientProfileState.of(server).patch(request.path("id"), version, request.json())
                ?: throw StubHttpException(409, "profile version $version is not current")
            profileJson(entry)
        }
    }

    private fun profileJson(entry: PatientProfileState.Entry) = JsonObject().apply {
        addProperty("version", entry.version)
        add("profile", entry.profile)
        add("payload", entry.profile)
    }
}
