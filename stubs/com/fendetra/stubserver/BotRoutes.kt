package com.fendetra.stubserver

/*
 * Stand-in endpoints of the onboarding bot (part bot): the sponsor eligibility search (commercial
 * plans and the legacy search), sponsored subscriptions, and the personal (DTC) plan offer and
 * purchase. Patients, profiles, cards and subscriptions are HomeState's (HomeRoutes).
 * Sponsor rosters are empty until a test adds a member, so a search finds no coverage by default.
 * A personal plan purchase is declined (402) unless the patient has a card on file and a test's
 * own call sets BotState.chargesSucceed: the payment check stays in force.
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.joda.time.LocalDate

class BotState {

    /**
     * One person a sponsor covers: matched on the signed-in patient's name and date of birth
     * (yyyy-MM-dd); each identifier that is not null must be given, and be right, before the plan
     * is offered. [plan] is the plan as the 20200808 search returns it.
     */
    class Member(
        val firstName: String,
        val lastName: String,
        val dob: String,
        val plan: JsonObject,
        val last4ssn: String? = null,
        val primaryDob: String? = null,
        val sponsorEmail: String? = null,
    )

    val members: MutableList<Member> = mutableListOf()

    /** Whether a card charge goes through; only a test's own call sets it. */
    @Volatile var chargesSucceed = false

    /** The personal plan; a patient who never had one is also offered [firstYear]. */
    @Volatile var standardOffer: JsonObject = offer("Personal Plan", 9900, 0, "1 year")
    @Volatile var firstYear: JsonObject? = offer("Personal Plan", 4900, 0, "1 year")

    /** Patients who have bought a personal plan before. */
    val formerSubscribers: MutableSet<String> = mutableSetOf()

    /**
     * The search answer for [profile] and the identifiers of [request]: the plan once every
     * identifier the member needs is given and right; the missing identifiers otherwise; no plan
     * and nothing to ask when nobody matches or a given identifier is wrong.
     */
    fun search(profile: JsonObject, request: JsonObject): Pair<Member?, List<String>> {
        val details = profile.getAsJsonObject("patientPersonalInformation")?.getAsJsonObject("demographics")
        val contact = details?.getAsJsonObject("patientContactDetails")
        val first = contact?.get("firstName")?.takeIf { !it.isJsonNull }?.asString
        val last = contact?.get("lastName")?.takeIf { !it.isJsonNull }?.asString
        val birth = details?.get("birthDate")?.takeIf { !it.isJsonNull }?.asString
        val member = members.firstOrNull {
            it.firstName.equals(first, true) && it.lastName.equals(last, true) && it.dob == birth
        } ?: return null to emptyList()
        val missing = mutableListOf<String>()
        for ((field, expected, name) in listOf(
            Triple("last4ssn", member.last4ssn, "LAST_4_SSN"),
            Triple("primaryDob", member.primaryDob, "PRIMARY_DOB"),
            Triple("sponsorEmail", member.sponsorEmail, "SPONSOR_EMAIL"),
        )) {
            if (expected == null) continue
            val given = request.get(field)?.takeIf { !it.isJsonNull }?.asString
            when {
                given == null -> missing += name
                !given.trim().equals(expected, true) -> return null to emptyList()
            }
        }
        return (if (missing.isEmpty()) member else null) to missing
    }

    companion object {
        fun of(server: StubServer): BotState = server.state { BotState() }

        fun offer(name: String, price: Int, perVisitFee: Int, duration: String): JsonObject = JsonObject().apply {
            addProperty("name", name)
            addProperty("price", price)
            addProperty("perVisitFee", perVisitFee)
            addProperty("durationString", duration)
            addProperty("expirationDate", LocalDate.now().plusYears(1).toString())
        }
    }
}

object BotRoutes : StubRoutes {

    override fun register(server: StubServer) {
        val bot = BotState.of(server)
        val home = HomeState.of(server)
        val signedInPatient = { request: StubRequest ->
            home.existingPatientFor(SignInState.of(server).userOf(request)) ?: throw StubHttpException(404, "no account")
        }

        // Sponsor coverage: the plan, or the identifiers still needed.
        server.post("/20200808/commercial-plan/search") { request ->
            val (member, missing) = bot.search(signedInPatient(request).profile, request.json())
            JsonObject().apply {
                add("plan", member?.plan?.deepCopy())
                add("disambiguatingFields", JsonArray().apply { missing.forEach { add(it) } })
            }
        }
        server.post("/20190605/patient/eligibility/search") { request ->
            val (member, missing) = bot.search(signedInPatient(request).profile, request.json())
            JsonObject().apply {
                add("plans", JsonArray().apply { member?.let { add(it.plan.deepCopy()) } })
                add("disambiguatingFields", JsonArray().apply { missing.forEach { add(it) } })
            }
        }

        // A sponsored subscription, for a plan the patient's search finds.
        server.post("/20200808/commercial-plan") { request ->
            val patient = signedInPatient(request)
            val body = request.json()
            val (member, _) = bot.search(patient.profile, body.getAsJsonObject("commercialPlanSearchRequest") ?: JsonObject())
            val plan = member?.plan?.takeIf { it.get("contractId")?.asInt == body.get("contractId")?.asInt }
                ?: throw StubHttpException(400, "no such plan for this patient")
            subscription(patient, plan, autoRenew = false).also {
                patient.subscription = it
                patient.subscriptionLegacy = it.deepCopy()
            }
        }
        server.post("/20181101/patient/checkin/subscribe") { request ->
            val patient = signedInPatient(request)
            val body = request.json()
            val (member, _) = bot.search(patient.profile, body.getAsJsonObject("sponsoredEligibilityRequest") ?: JsonObject())
            val plan = member?.plan ?: throw StubHttpException(400, "no such plan for this patient")
            subscription(patient, plan, body.get("autoRenew")?.asBoolean ?: false).also {
                patient.subscription = it
                patient.subscriptionLegacy = it.deepCopy()
            }
        }

        // Stripe's token call, for the served Stripe SDK when a test routes api.stripe.com here: the
        // card form's number becomes a card token (4000000000000002, Stripe's test number for a
        // declined card, is declined); the token then goes to POST /20180228/payment_source.
        server.post("/v1/tokens") { request ->
            val form = request.bodyText.split("&").filter { it.contains("=") }.associate {
                val (key, value) = it.split("=", limit = 2)
                java.net.URLDecoder.decode(key, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
            }
            val number = form["card[number]"] ?: throw StubHttpException(400, "card number required")
            if (number == "4000000000000002") {
                return@post StubResponse(402, JsonObject().apply {
                    add("error", JsonObject().apply {
                        addProperty("type", "card_error")
                        addProperty("code", "card_declined")
                        addProperty("message", "Your card was declined.")
                    })
                }.toString())
            }
            JsonObject().apply {
                addProperty("id", "tok_${System.nanoTime()}")
                addProperty("object", "token")
                addProperty("created", System.currentTimeMillis() / 1000)
                addProperty("livemode", false)
                addProperty("type", "card")
                addProperty("used", false)
                add("card", JsonObject().apply {
                    addProperty("id", "card_${System.nanoTime()}")
                    addProperty("object", "card")
                    addProperty("last4", number.takeLast(4))
                    addProperty("brand", if (number.startsWith("4")) "Visa" else "Unknown")
                    addProperty("exp_month", form["card[exp_month]"]?.toIntOrNull())
                    addProperty("exp_year", form["card[exp_year]"]?.toIntOrNull())
                    addProperty("address_zip", form["card[address_zip]"])
                })
            }
        }

        // The personal plan: the offer, and the purchase charged to the card on file.
        for (version in listOf("20200203", "20200514")) {
            server.get("/$version/dtc-plan") { request ->
                val patient = signedInPatient(request)
                JsonObject().apply {
                    add("standardSubscription", bot.standardOffer.deepCopy())
                    add("discountedSubscription", bot.firstYear?.takeIf { patient.patientId !in bot.formerSubscribers }?.deepCopy())
                }
            }
            server.post("/$version/dtc-plan") { request ->
                val patient = signedInPatient(request)
                if (patient.paymentSources.isEmpty() || !bot.chargesSucceed) throw StubHttpException(402, "payment declined")
                val body = request.json()
                val plan = JsonObject().apply {
                    addProperty("type", "DTC")
                    addProperty("title", body.get("name")?.asString)
                    addProperty("description", body.get("name")?.asString)
                    addProperty("contractId", 0)
                    add("sponsorName", null)
                    addProperty("price", body.get("price")?.asInt ?: 0)
                    addProperty("discount", 0)
                    addProperty("perVisitFee", body.get("perVisitFee")?.asInt ?: 0)
                }
                val subscription = subscription(patient, plan, body.get("autoRenew")?.takeIf { !it.isJsonNull }?.asBoolean ?: false)
                patient.subscription = subscription
                patient.subscriptionLegacy = subscription.deepCopy()
                bot.formerSubscribers += patient.patientId
                JsonObject().apply {
                    add("id", subscription.get("id"))
                    add("name", body.get("name"))
                    add("price", body.get("price"))
                    add("perVisitFee", body.get("perVisitFee"))
                    add("durationString", body.get("durationString"))
                    add("expirationDate", subscription.get("expirationDate"))
                }
            }
        }
    }

    private fun subscription(patient: HomeState.Patient, plan: JsonObject, autoRenew: Boolean): JsonObject = JsonObject().apply {
        addProperty("id", "subscription-${patient.patientId}-${System.nanoTime()}")
        addProperty("startDate", LocalDate.now().toString())
        addProperty("expirationDate", LocalDate.now().plusYears(1).toString())
        addProperty("autoRenew", autoRenew)
        addProperty("status", "ACTIVE")
        add("plan", plan.deepCopy())
    }
}
