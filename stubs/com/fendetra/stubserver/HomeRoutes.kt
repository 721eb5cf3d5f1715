package com.fendetra.stubserver

/*
 * Stand-in for the endpoints of the logged-in and home screens (part home): check-in, terms,
 * subscriptions and DTC renewal info, payment sources and payments, visit summaries, the practice's
 * open state, the patient profile and its issues, attributions (plan options) and the push endpoint.
 * Everything is kept in memory per signed-in user (the bearer token's user, see AuthRoutes).
 * A user has no account until one is created (POST /20190605/patient) or a test calls
 * `HomeState.of(server).patientFor(user)`; check-in answers 404 until then, as the real service does. Check-in lists
 * the dependents ServiceState keeps for the owner.
 * There is no subscription and no card unless created through the API or set by a test's own call:
 * a subscription or payment check answers unpaid by default.
 */

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.security.MessageDigest
import java.util.Base64

/** The home stand-in's patients and what each has on file; profiles live in [profiles] (served by FlowRoutes). */
class HomeState(private val profiles: PatientProfileState) {

    /** One patient's records. JSON objects are kept as the app sends and reads them. */
    inner class Patient(val patientId: String, val name: String) {
        /** Accepted version of each terms document (null: none accepted yet). */
        val acceptedTerms = ConcurrentHashMap<String, String>()
        /** Issues the check-in reports besides LATEST_TOS (e.g. "PERSONAL_INFO"), while open (openIssues). */
        val issues: MutableList<String> = mutableListOf()
        /** The latest subscription in the plan-type form (20200808), or null for none. */
        @Volatile var subscription: JsonObject? = null
        /** The latest subscription in the legacy form (20190605), or null for none. */
        @Volatile var subscriptionLegacy: JsonObject? = null
        val paymentSources: MutableList<JsonObject> = mutableListOf()
        val payments: MutableList<JsonObject> = mutableListOf()
        val visitSummaries: MutableList<JsonObject> = mutableListOf()
        val attributions: MutableList<JsonObject> = mutableListOf()
        /** The profile as GET /20190605/patient/{id} answers it. */
        val profile: JsonObject get() = profiles.get(patientId)!!.profile
        /** [issues] less ADDRESS, PCP and PHARMACY once the profile holds an address, a primary-care provider, a pharmacy. */
        val openIssues: List<String> get() = issues.filterNot { issue ->
            when (issue) {
                "ADDRESS" -> listOf("patientPersonalInformation", "demographics", "patientContactDetails", "address1")
                "PCP" -> listOf("patientMedicalInformation", "primaryCareProvider")
                "PHARMACY" -> listOf("patientPersonalInformation", "preferredPharmacy")
                else -> return@filterNot false
            }.fold<String, JsonElement?>(profile) { json, key -> (json as? JsonObject)?.get(key) }?.isJsonNull == false
        }
        @Volatile var pushEndpoint: JsonObject? = null
    }

    /** The latest version of each terms document. */
    val latestTerms = ConcurrentHashMap(mapOf("androidEula" to "2", "privacyPolicy" to "2", "privacyPractices" to "2"))

    @Volatile var practiceOpened = true

    /** The DTC renewal offer. */
    @Volatile var renewalInfo: JsonObject = JsonObject().apply {
        addProperty("price", 9900)
        addProperty("perVisitFee", 0)
        addProperty("durationString", "1 year")
    }

    private val byUser = ConcurrentHashMap<String, Patient>()
    private val byId = ConcurrentHashMap<String, Patient>()

    /**
     * The patient of [user], made on first use (as when the account is created). Its id is the account id the app
     * derives from the token's subject (base64 of its SHA-256), as the app reads patient id = account id.
     */
    fun patientFor(user: SignInState.User): Patient = byUser.getOrPut(user.sub) {
        val accountId = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(user.sub.toByteArray()))
        Patient(accountId, "Patient ${user.phoneNumber.takeLast(4)}").also {
            byId[it.patientId] = it
            // A new profile holds its medical information from the start, empty, as the app's readers expect.
            profiles.put(it.patientId, JsonObject().apply { add("patientMedicalInformation", JsonObject()) })
        }
    }

    /** The patient record of a dependent that an owner adds at check-in (ServiceRoutes), with [profile] on file. */
    fun dependent(patientId: String, name: String, profile: JsonObject): Patient = byId.getOrPut(patientId) {
        Patient(patientId, name).also { profiles.put(patientId, profile) }
    }

    /** The patient of [user] if the account exists. */
    fun existingPatientFor(user: SignInState.User): Patient? = byUser[user.sub]

    /** The patient with [patientId]; 404 if there is none. */
    fun patient(patientId: String): Patient = byId[patientId] ?: throw StubHttpException(404, "no patient $patientId")

    /** The issues the check-in reports for [patient]: LATEST_TOS while a document's latest version is not accepted. */
    fun checkInIssues(patient: Patient): List<String> =
        patient.openIssues + if (latestTerms.any { (doc, latest) -> patient.acceptedTerms[doc] != latest }) listOf("LATEST_TOS") else emptyList()

    /** The terms state of [patient]; a user without an account (null) has accepted nothing yet. */
    fun termsOf(patient: Patient?): JsonObject = JsonObject().apply {
        latestTerms.forEach { (doc, latest) ->
            add(doc, JsonObject().apply {
                addProperty("currentlyAccepted", patient?.acceptedTerms?.get(doc))
                addProperty("latest", latest)
            })
        }
    }

    /** Gives [patient] an active subscription in both forms (a test's own call; the API never makes one for free). */
    fun subscribe(patient: Patient, planType: String = "DTC", expirationDate: String = "2099-12-31", autoRenew: Boolean = false) {
        patient.subscription = JsonObject().apply {
            addProperty("id", "subscription-${patient.patientId}")
            addProperty("expirationDate", expirationDate)
            addProperty("startDate", "2020-01-01")
            addProperty("autoRenew", autoRenew)
            addProperty("status", "ACTIVE")
            add("plan", JsonObject().apply {
                addProperty("type", planType)
                addProperty("title", "$planType plan")
                addProperty("description", "$planType plan")
                addProperty("contractId", 1)
                add("sponsorName", null)
                addProperty("price", 9900)
                addProperty("discount", 0)
                addProperty("perVisitFee", 0)
            })
        }
        patient.subscriptionLegacy = legacyOf(patient.subscription!!)
    }

    /** [subscription] (plan-type form) in the legacy form: the plan names its type in planType, its id is a string, copayPerVisit. */
    fun legacyOf(subscription: JsonObject): JsonObject = subscription.deepCopy().apply {
        val plan = getAsJsonObject("plan")
        add("plan", JsonObject().apply {
            addProperty("planType", plan.get("type").asString)
            addProperty("id", plan.get("contractId").asString)
            add("description", plan.get("description"))
            add("sponsorName", plan.get("sponsorName"))
            add("price", plan.get("price"))
            add("discount", plan.get("discount"))
            add("copayPerVisit", plan.get("perVisitFee"))
        })
    }

    companion object {
        fun of(server: StubServer): HomeState = server.state { HomeState(PatientProfileState.of(server)) }
    }
}

object HomeRoutes : StubRoutes {

    override fun register(server: StubServer) {
        val home = HomeState.of(server)
        val signIn = { request: StubRequest -> SignInState.of(server).userOf(request) }
        val signedInPatient = { request: StubRequest ->
            home.existingPatientFor(signIn(request)) ?: throw StubHttpException(404, "no account")
        }

        // Check-in: 404 without an account (the app then starts terms and onboarding).
        server.get("/20190701/checkin") { request ->
            val patient = signedInPatient(request)
            mapOf(
                "owner" to mapOf("patientId" to patient.patientId, "name" to patient.name, "issues" to home.checkInIssues(patient)),
                "dependents" to ServiceState.of(server).let { synchronized(it) { it.dependents[patient.patientId].orEmpty().map(JsonObject::deepCopy) } }
            )
        }

        // Terms: the latest versions and those the signed-in user accepted; POST accepts the given versions.
        server.get("/terms") { request -> home.termsOf(home.existingPatientFor(signIn(request))) }
        server.post("/terms") { request ->
            val patient = home.patientFor(signIn(request))
            val body = request.json()
            for (doc in home.latestTerms.keys) {
                body.get(doc)?.takeIf { !it.isJsonNull }?.let { patient.acceptedTerms[doc] = it.asString }
            }
            home.termsOf(patient)
        }

        // Subscriptions: 404 when there is none.
        server.get("/20200808/patient/{patientId}/subscription/latest") { request ->
            home.patient(request.path("patientId")).subscription ?: throw StubHttpException(404, "no subscription")
        }
        server.get("/20190605/patient/{patientId}/subscription/latest") { request ->
            home.patient(request.path("patientId")).subscriptionLegacy ?: throw StubHttpException(404, "no subscription")
        }
        server.patch("/20180228/subscription/{id}") { request ->
            val patient = signedInPatient(request)
            val subscription = patient.subscription?.takeIf { it.get("id").asString == request.path("id") }
                ?: throw StubHttpException(404, "no subscription ${request.path("id")}")
            val autoRenew = request.json().get("autoRenew").asBoolean
            subscription.addProperty("autoRenew", autoRenew)
            patient.subscriptionLegacy?.addProperty("autoRenew", autoRenew)
            subscription
        }
        server.get("/20200514/dtc-plan/renewal-info") { home.renewalInfo }

        // Cards and payments.
        server.get("/20180228/payment_source") { request -> signedInPatient(request).paymentSources }
        server.post("/20180228/payment_source") { request ->
            val patient = signedInPatient(request)
            val body = request.json()
            val source = JsonObject().apply {
                addProperty("id", "card-${patient.paymentSources.size + 1}")
                addProperty("last4", body.get("last4")?.asString ?: "4242")
                addProperty("brand", body.get("brand")?.asString ?: "VISA")
                addProperty("expMonth", body.get("expMonth")?.asInt ?: 12)
                addProperty("expYear", body.get("expYear")?.asInt ?: 2099)
                addProperty("status", "VALID")
            }
            patient.paymentSources.clear()
            patient.paymentSources.add(source)
            source
        }
        server.get("/20180228/payments") { request -> signedInPatient(request).payments }

        // Visit summaries of the signed-in patient.
        server.get("/20181220/visit-summaries") { request ->
            mapOf("visitSummaries" to signedInPatient(request).visitSummaries)
        }

        server.get("/20170414/practice") { mapOf("opened" to home.practiceOpened) }

        // Profile GET/PATCH are FlowRoutes' (PatientProfileState); creating the account starts the profile.
        server.post("/20190605/patient") { request ->
            val patient = home.patientFor(signIn(request))
            merge(patient.profile, request.json())
            PatientProfileState.of(server).get(patient.patientId)!!.let { mapOf("version" to it.version, "payload" to it.profile) }
        }
        // A patient's issues, and LATEST_TOS while the signed-in account has not accepted the latest terms.
        server.get("/20190605/patient/{id}/issues") { request ->
            home.patient(request.path("id")).openIssues + home.checkInIssues(signedInPatient(request)).filter { it == "LATEST_TOS" }
        }

        // Attributions (plan options): POST replaces the attribution with the same referrer code.
        server.get("/20200717/patients/{patientId}/attributions") { request -> home.patient(request.path("patientId")).attributions }
        server.post("/20200717/patients/{patientId}/attributions") { request ->
            val patient = home.patient(request.path("patientId"))
            val body = request.json()
            val referrerCode = body.get("referrerCode")?.asString ?: throw StubHttpException(400, "referrerCode required")
            val attribution = JsonObject().apply {
                addProperty("patientId", patient.patientId)
                addProperty("referrerCode", referrerCode)
                addProperty("referrerId", patient.attributions.size + 1)
                addProperty("description", body.get("description")?.asString ?: referrerCode)
                addProperty("label", body.get("label")?.asString ?: referrerCode)
                addProperty("version", body.get("version")?.asInt ?: 1)
                addProperty("active", body.get("active")?.asBoolean ?: true)
            }
            patient.attributions.removeAll { it.get("referrerCode").asString == referrerCode }
            patient.attributions.add(attribution)
            attribution
        }

        // Push endpoint registration.
        server.post("/20201007/endpoints") { request ->
            signedInPatient(request).pushEndpoint = request.json()
            null
        }
    }

    /** Copies [from]'s fields into [into], merging nested objects. */
    private fun merge(into: JsonObject, from: JsonObject) {
        for ((key, value) in from.entrySet()) {
            val existing: JsonElement? = into.get(key)
            if (value.isJsonObject && existing != null && existing.isJsonObject) merge(existing.asJsonObject, value.asJsonObject)
            else into.add(key, value)
        }
    }
}
