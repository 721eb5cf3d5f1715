package com.fendetra.patientapp.core.root.loggedin.checkinflow

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.android.controls.SpinnerButton
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.requestCode
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.submitCode
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.PatientProfileState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonParser
import com.launchdarkly.android.LDClient
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The check-in flow as request care starts it on home, for a logged-in patient against the stand-in. */
class CheckInFlowBuilderTest : FromAppStart() {

    companion object {
        /** An adult's demographics that leave the check-in nothing to ask. */
        private const val COMPLETE = """{"patientContactDetails":{"firstName":"Sam","preferredName":"Sam"},"sex":"MALE","gender":"MALE","races":["ASIAN"]}"""
    }

    private val signIn get() = SignInState.of(StubServer.shared)
    private val home get() = HomeState.of(StubServer.shared)
    private val profiles get() = PatientProfileState.of(StubServer.shared)
    private val services get() = ServiceState.of(StubServer.shared)

    /** A subscribed account of [phone] that accepted the terms, with [demographics] on file. */
    private fun account(phone: String, demographics: String): HomeState.Patient =
        home.patientFor(signIn.userFor(signIn.signIn("+1$phone").accessToken)!!).also { patient ->
            patient.acceptedTerms.putAll(home.latestTerms)
            home.subscribe(patient)
            profiles.put(patient.patientId, JsonParser.parseString("""{"patientPersonalInformation":{"demographics":$demographics}}""").asJsonObject)
        }

    /** Logs [phone] in (home shows). */
    private fun logIn(phone: String): MainActivity = launchMainActivity().get().apply {
        skipTour()
        submitCode(signIn.codeFor(requestCode(phone, "+1$phone"))!!)
    }

    /** Taps [id] once it is shown and enabled. */
    private fun MainActivity.tap(id: Int) {
        assertTrue("${resources.getResourceEntryName(id)} enabled", waitForMainThread { shown(id)?.isEnabled == true })
        shown(id)!!.performClick()
    }

    /** Picks [label] (else the first item) in a spinner's list, as a user does. */
    private fun MainActivity.pick(spinner: Int, label: String? = null) {
        val button = await(spinner) as SpinnerButton
        button.performClick()
        assertTrue(waitForMainThread { button.popupWindow.isShowing })
        button.popupWindow.performItemClick(label?.let { button.items.indexOf(it) } ?: 0)
    }

    /** Types [address], [city], [state] and [zip] into the address form. */
    private fun MainActivity.fillAddress(address: String, city: String, state: String, zip: String) {
        (await(R.id.address_collection_address_input) as EditText).setText(address)
        (await(R.id.address_collection_city_input) as EditText).setText(city)
        pick(R.id.state_form_input, state)
        (await(R.id.address_collection_postal_code_input) as EditText).setText(zip)
    }

    /** Opens the place search shown and searches the stand-in's places for [query]; returns the result list. */
    private fun MainActivity.searchPlaces(query: String): RecyclerView {
        await(R.id.place_view_dummy_search_section).performClick()
        await(R.id.place_search_view).findViewById<EditText>(R.id.search_src_text).setText(query)
        return await(R.id.place_search_results_list) as RecyclerView
    }

    /** Picks the first place found for [query], waits for its [saved] toast, and continues. */
    private fun MainActivity.choosePlace(query: String, saved: Int) {
        val results = searchPlaces(query)
        assertTrue("places found for $query", waitForMainThread { results.childCount > 1 })
        results.getChildAt(0).performClick()
        assertTrue(waitForMainThread { ShadowToast.getTextOfLatestToast() == getString(saved) })
        tap(R.id.place_continue_button)
    }

    /** [dependent] (JSON) as the check-in lists it for [owner]. */
    private fun listDependent(owner: HomeState.Patient, dependent: String) =
        synchronized(services) { services.dependents[owner.patientId] = mutableListOf(JsonParser.parseString(dependent).asJsonObject) }

    /** A closed visit of [patientId] on [owner]'s account that ended [daysAgo] days ago, its care plan sent. */
    private fun closedVisit(owner: HomeState.Patient, encounterId: String, patientId: String, daysAgo: Int) {
        owner.visitSummaries += JsonParser.parseString("""{"encounterId":"$encounterId","description":"Rash","accountId":"${owner.patientId}",
            "patientId":"$patientId","visitEndDate":"${DateTime.now().minusDays(daysAgo)}","carePlanSent":true,"patientCanceled":false,
            "providerEndedVisit":true,"open":false,"conditions":[],"diagnoses":[]}""").asJsonObject
    }

    private fun demographicsOf(patientId: String) =
        profiles.get(patientId)!!.profile.getAsJsonObject("patientPersonalInformation").getAsJsonObject("demographics")

    /** The chat flow takes over from the check-in once the new visit is open. */
    private fun MainActivity.assertHandedOverToChat() {
        val loggedIn = rootRouter!!.loggedInRouter!!
        assertTrue("chat flow shown", waitForMainThread { loggedIn.home?.chatFlow != null })
    }

    /** Jobs 1, 3, 4 and 6: myself, the preferred name and gender the profile lacks, the first-time notifications prompt, the encounter. */
    @Test
    fun checkingInMyselfFixesTheProfileAndCreatesTheEncounter() {
        val patient = account("5555550571", """{"patientContactDetails":{"firstName":"Samuel"},"races":["ASIAN"]}""")
        val activity = logIn("5555550571")

        activity.tap(R.id.request_care_request_button)
        val myself = activity.await(R.id.checkinlist_myself_button)
        assertEquals("${patient.name} (you)", myself.findViewById<TextView>(R.id.action_card_first_line).text.toString())
        activity.tap(R.id.checkinlist_myself_button)
        activity.tap(R.id.checkinlist_submit_button)
        (activity.await(R.id.bot_preferred_name_input) as EditText).setText("Sam")
        activity.tap(R.id.submit_name_button)
        activity.pick(R.id.sex_spinner, activity.getString(R.string._986c_female))
        activity.pick(R.id.gender_spinner, activity.getString(R.string._986c_non_binary))
        activity.tap(R.id.gender_identity_submit_button)
        activity.tap(R.id.continue_button)

        activity.assertHandedOverToChat()
        assertTrue(synchronized(services) { services.encounters.values.any { it.patientId == patient.patientId && it.open } })
        val demographics = demographicsOf(patient.patientId)
        assertEquals(listOf("Sam", "FEMALE", "NON_BINARY"), listOf(demographics.getAsJsonObject("patientContactDetails").get("preferredName").asString,
            demographics.get("sex").asString, demographics.get("gender").asString))
    }

    /**
     * Jobs 2, 3, 4 and 6 for a dependent the check-in lists to create: its profile is set up and posted, its race
     * saved, then the pediatric tips (first visit), notifications prompt and visit expectations (flag on) lead to its visit.
     */
    @Test
    fun aNewDependentIsSetUpAndGetsAPediatricVisit() {
        LDClient.setFlag(FeatureFlagString.ENABLE_VISIT_EXPECTATIONS.key, "t")
        val owner = account("5555550572", COMPLETE)
        listDependent(owner, """{"firstName":"Ada","lastName":"Lee","dateOfBirth":"2018-03-04","issues":["CREATE_DEPENDENT"]}""")
        val activity = logIn("5555550572")

        activity.tap(R.id.request_care_request_button)
        (activity.await(R.id.checkinlist_dependents_list) as ViewGroup).getChildAt(0).performClick()
        activity.tap(R.id.checkinlist_submit_button)
        (activity.await(R.id.dob_edit) as EditText).setText("03/04/2018")
        activity.pick(R.id.relationship_spinner)
        activity.pick(R.id.sex_spinner, activity.getString(R.string._986c_female))
        activity.tap(R.id.create_profile_terms_accept_check)
        activity.tap(R.id.create_profile_continue_button)
        activity.tap(R.id.racial_identity_white)
        activity.tap(R.id.racial_identity_submit_button)
        activity.tap(R.id.pediatric_tips_next)
        activity.tap(R.id.continue_button)
        activity.tap(R.id.proceed_button)

        activity.assertHandedOverToChat()
        val dependentId = synchronized(services) { services.dependents[owner.patientId]!!.single().get("patientId").asString }
        assertTrue(synchronized(services) { services.encounters.values.any { it.patientId == dependentId && it.createdBy == owner.patientId } })
        assertTrue("pediatric flag", StubServer.shared.requests.toList().any { it.path == "/20190701/encounter" && dependentId in it.body && "\"legalAttestation\":true" in it.body })
        val demographics = demographicsOf(dependentId)
        assertEquals(listOf("FEMALE", "2018-03-04", "WHITE"),
            listOf(demographics.get("sex").asString, demographics.get("birthDate").asString, demographics.getAsJsonArray("races")[0].asString))
    }

    /** The follow-up button on home starts the check-in in follow-up mode; the earlier issue chosen is the visit's origin. */
    @Test
    fun aFollowUpVisitTakesTheEarlierIssueChosen() {
        val patient = account("5555550573", COMPLETE)
        closedVisit(patient, "encounter-133", patient.patientId, daysAgo = 3)
        val activity = logIn("5555550573")

        activity.tap(R.id.request_follow_up_button)
        activity.tap(R.id.checkinlist_submit_button)
        activity.tap(R.id.continue_button)
        (activity.await(R.id.select_an_issue_past_visits) as ViewGroup).let { assertTrue(waitForMainThread { it.childCount == 1 }); it.getChildAt(0).performClick() }
        activity.tap(R.id.select_an_issue_submit_button)

        activity.assertHandedOverToChat()
        assertEquals("encounter-133", patient.visitSummaries.first().get("originEncounterId").asString)
    }

    /** Of three earlier visits the follow-up lists two; the more visits link shows the third. */
    @Test
    fun moreVisitsShowsTheVisitsBeyondTheFirstTwo() {
        val patient = account("5555550577", COMPLETE)
        (1..3).forEach { closedVisit(patient, "encounter-137-$it", patient.patientId, daysAgo = it) }
        val activity = logIn("5555550577")

        activity.tap(R.id.request_follow_up_button)
        activity.tap(R.id.checkinlist_submit_button)
        activity.tap(R.id.continue_button)
        val visits = activity.await(R.id.select_an_issue_past_visits) as ViewGroup
        assertTrue("two visits listed", waitForMainThread { visits.childCount == 2 })
        activity.tap(R.id.select_an_issue_more_visits_link)

        assertTrue("third visit listed", waitForMainThread { visits.childCount == 3 })
    }

    /** The attestation for a dependent on file; after an earlier visit of that dependent no pediatric tips show. */
    @Test
    fun aDependentOnFileIsAttestedAndGetsNoTipsAfterAnEarlierVisit() {
        val owner = account("5555550574", COMPLETE)
        home.dependent("dependent-134", "Ada Lee", JsonParser.parseString(
            """{"patientPersonalInformation":{"demographics":{"patientContactDetails":{"firstName":"Ada","lastName":"Lee"},"birthDate":"2018-03-04"}}}""").asJsonObject)
        listDependent(owner, """{"patientId":"dependent-134","firstName":"Ada","lastName":"Lee","preferredName":"Ada","dateOfBirth":"2018-03-04","issues":[]}""")
        closedVisit(owner, "encounter-134", "dependent-134", daysAgo = 200)
        val activity = logIn("5555550574")

        activity.tap(R.id.request_care_request_button)
        (activity.await(R.id.checkinlist_dependents_list) as ViewGroup).getChildAt(0).performClick()
        activity.tap(R.id.checkinlist_submit_button)
        activity.tap(R.id.check_in_attestation_checkbox)
        activity.tap(R.id.check_in_attestation_continue_button)
        activity.tap(R.id.continue_button)

        activity.assertHandedOverToChat()
        assertTrue(synchronized(services) { services.encounters.values.any { it.patientId == "dependent-134" } })
    }

    /** Someone else: on a DTC plan the flow tells that an account is not shared between adults. */
    @Test
    fun someoneElseOnADtcPlanIsToldAccountsAreNotShared() {
        account("5555550580", COMPLETE)
        val activity = logIn("5555550580")

        activity.tap(R.id.request_care_request_button)
        val link = activity.await(R.id.checkinlist_someone_else_link) as TextView
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(link) }

        assertEquals(activity.getString(R.string._986c_checkin_seeking_care_for_someone_else_title),
            (activity.await(R.id.bottom_modal_header) as TextView).text.toString())
    }

    /**
     * The address, primary-care doctor and pharmacy, one after another as the server lists them: the address form,
     * then two place searches through the stand-in's places, each saved to the profile, then the visit.
     */
    @Test
    fun theAddressDoctorAndPharmacyAskedForAreSavedOneAfterAnother() {
        val patient = account("5555550581", COMPLETE).apply { issues += listOf("ADDRESS", "PCP", "PHARMACY") }
        val activity = logIn("5555550581")

        activity.tap(R.id.request_care_request_button)
        activity.tap(R.id.checkinlist_myself_button)
        activity.tap(R.id.checkinlist_submit_button)
        activity.fillAddress("12 Elm St", "Springfield", "Illinois", "62701")
        activity.tap(R.id.address_collection_submit_button)
        activity.choosePlace("Oak Family", saved = R.string._986c_physician_updated)
        activity.choosePlace("Main Street", saved = R.string._986c_pharmacy_updated)
        activity.tap(R.id.continue_button)

        activity.assertHandedOverToChat()
        val contact = demographicsOf(patient.patientId).getAsJsonObject("patientContactDetails")
        val profile = profiles.get(patient.patientId)!!.profile
        assertEquals(listOf("12 Elm St", "Illinois", "62701", "Oak Family Clinic", "Main Street Pharmacy"), listOf(
            contact.get("address1").asString, contact.get("state").asString, contact.get("postalCode").asString,
            profile.getAsJsonObject("patientMedicalInformation").getAsJsonObject("primaryCareProvider").get("doctorName").asString,
            profile.getAsJsonObject("patientPersonalInformation").getAsJsonObject("preferredPharmacy").get("name").asString))
    }

    /**
     * The address step's faults: an address with an incomplete zip code is refused; a skipped doctor lets the flow go on; a
     * pharmacy search without result offers manual entry, and the pharmacy cannot be skipped.
     */
    @Test
    fun anIncompleteAddressIsRefusedAndAPharmacySearchWithoutResultOffersManualEntry() {
        account("5555550582", COMPLETE).issues += listOf("ADDRESS", "PCP", "PHARMACY")
        val activity = logIn("5555550582")

        activity.tap(R.id.request_care_request_button)
        activity.tap(R.id.checkinlist_myself_button)
        activity.tap(R.id.checkinlist_submit_button)
        activity.fillAddress("12 Elm St", "Springfield", "Illinois", "6270")
        assertFalse(activity.shown(R.id.address_collection_submit_button)!!.isEnabled)
        (activity.shown(R.id.address_collection_postal_code_input) as EditText).setText("62701")
        activity.tap(R.id.address_collection_submit_button)
        activity.tap(R.id.place_skip_button)
        assertTrue("pharmacy asked", waitForMainThread { activity.shown(R.id.place_skip_button) == null })
        activity.searchPlaces("Nowhere Apothecary")

        activity.await(R.id.enter_manually_button)
        assertFalse(activity.shown(R.id.place_continue_button)!!.isEnabled)
    }

    /** A terms update inside the flow: a document updated since login is accepted before the patient list shows. */
    @Test
    fun termsUpdatedSinceLoginAreAcceptedInTheFlow() {
        val patient = account("5555550575", COMPLETE)
        val activity = logIn("5555550575")

        activity.await(R.id.request_care_request_button)
        patient.acceptedTerms["privacyPolicy"] = "1"
        activity.tap(R.id.request_care_request_button)
        assertFalse(activity.await(R.id.terms_next).isEnabled)
        activity.tap(R.id.terms_checkbox)
        activity.tap(R.id.terms_next)

        activity.await(R.id.checkinlist_myself_button)
        assertEquals("2", patient.acceptedTerms["privacyPolicy"])
    }

    /**
     * The visit's error path: the clinic closes while the patient checks in; the flow ends with its message and no visit.
     * Checking in again once it is open leads to the visit without a second notifications prompt (shown once).
     */
    @Test
    fun aClinicClosedMeanwhileEndsTheCheckInWithoutAVisitAndTheNextCheckInSkipsThePrompt() {
        val patient = account("5555550576", COMPLETE)
        val activity = logIn("5555550576")

        activity.tap(R.id.request_care_request_button)
        activity.await(R.id.checkinlist_submit_button)
        home.practiceOpened = false
        try {
            activity.tap(R.id.checkinlist_submit_button)
            activity.tap(R.id.continue_button)
            assertTrue("flow ended", waitForMainThread { activity.shown(R.id.continue_button) == null })
        } finally {
            home.practiceOpened = true
        }
        assertEquals(activity.getString(R.string._986c_checkin_error_clinic_closed), ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(services) { services.encounters.values.none { it.patientId == patient.patientId } })

        activity.tap(R.id.request_care_request_button)
        activity.tap(R.id.checkinlist_submit_button)
        activity.assertHandedOverToChat()
    }
}
