package com.fendetra.patientapp.core.root.loggedin

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.ShadowProviderInstaller
import com.fendetra.patientapp.core.TestAndroidKeyStore
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.newProcess
import com.fendetra.patientapp.core.requestCode
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.submitCode
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.launchdarkly.android.LDClient
import org.joda.time.DateTime
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The logged-in jobs (issue 10), each from the app's start: log in against the stand-in, then the step after it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderInstaller::class])
class LoggedInBuilderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            TestAndroidKeyStore.install()
            StubServer.shared
        }
    }

    private val home get() = HomeState.of(StubServer.shared)

    @Before
    fun freshProcess() = newProcess()

    @After
    fun tearDown() {
        LDClient.reset()
    }

    @Test
    fun newUserAcceptsTheTermsAndOnboardingStartsWithThem() {
        val activity = logIn("5555550301")

        val accept = activity.await(R.id.terms_accept_check) as CheckBox
        assertNull(activity.rootRouter!!.loggedInRouter!!.home)
        accept.isChecked = true
        assertTrue(waitForMainThread { activity.shown(R.id.terms_submit_button)!!.isEnabled })
        activity.shown(R.id.terms_submit_button)!!.performClick()

        val loggedIn = activity.rootRouter!!.loggedInRouter!!
        assertTrue(waitForMainThread { loggedIn.botRouter != null })
        assertNull(loggedIn.legalRouter)
    }

    @Test
    fun changedTermsAreListedAndAcceptingThemGoesHome() {
        val patient = existingPatient("+15555550302")
        patient.acceptedTerms["privacyPolicy"] = "1"
        val activity = logIn("5555550302")

        val bullets = activity.await(R.id.legal_bullet_list) as LinearLayout
        assertTrue(waitForMainThread { bullets.childCount == 1 })
        (activity.await(R.id.terms_checkbox) as CheckBox).isChecked = true
        assertTrue(waitForMainThread { activity.shown(R.id.terms_next)!!.isEnabled })
        activity.shown(R.id.terms_next)!!.performClick()

        activity.await(R.id.home_bottom_navigation)
        assertEquals("2", patient.acceptedTerms["privacyPolicy"])
        assertNull(activity.rootRouter!!.loggedInRouter!!.legalUpdateRouter)
    }

    @Test
    fun missingPersonalInformationStartsTheFixUpBot() {
        existingPatient("+15555550303").issues += "EMAIL"
        val activity = logIn("5555550303")

        assertTrue(waitForMainThread { activity.rootRouter!!.loggedInRouter!!.botRouter != null })
        assertNull(activity.rootRouter!!.loggedInRouter!!.home)
    }

    @Test
    fun homeTabsSwitchBetweenHomeCarePlansProfileAndSettings() {
        existingPatient("+15555550304")
        val activity = logIn("5555550304")

        activity.await(R.id.request_care_request_button)
        activity.await(R.id.bottom_nav_careplans).performClick()
        activity.await(R.id.visit_history_list)
        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_personal_info_list_item)
        activity.await(R.id.bottom_nav_settings).performClick()
        activity.await(R.id.settings_sign_out_button)
        activity.await(R.id.bottom_nav_home).performClick()
        activity.await(R.id.request_care_request_button)
        assertNull(activity.shown(R.id.settings_sign_out_button))
    }

    @Test
    fun requestCareAsksAnExpiredPlanToUpdateTheAccount() {
        existingPatient("+15555550305").let { listOf(it.subscription!!, it.subscriptionLegacy!!) }.forEach { it.addProperty("status", "EXPIRED") }
        val activity = logIn("5555550305")

        val button = activity.await(R.id.request_care_request_button) as Button
        assertTrue(waitForMainThread { button.text == activity.getString(R.string._986c_request_care_button_update_account) })
    }

    @Test
    fun requestCareShowsTheClosedClinic() {
        existingPatient("+15555550306")
        home.practiceOpened = false
        try {
            val activity = logIn("5555550306")
            activity.await(R.id.closed_group)
            assertNull(activity.shown(R.id.open_group))
        } finally {
            home.practiceOpened = true
        }
    }

    @Test
    fun carePreferencesShowThePharmacyAndNoDoctor() {
        existingPatient("+15555550311").profile.add("patientPersonalInformation", JsonParser.parseString(
            """{"preferredPharmacy": {"name": "Main Pharmacy", "address1": "1 Oak St"}}"""))
        val activity = logIn("5555550311")

        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_care_pref_list_item).performClick()

        val pharmacy = activity.await(R.id.care_pref_pharmacy_list_item)
        assertTrue(waitForMainThread { pharmacy.shownText("Main Pharmacy - 1 Oak St") != null })
        assertNotNull(activity.await(R.id.care_pref_pcp_list_item).shownText(activity.getString(R.string._986c_no_pcp_selected)))
    }

    @Test
    fun manageSubscriptionShowsThePlanAndItsRenewal() {
        LDClient.setFlag(FeatureFlagString.ENABLE_DTC_AUTO_RENEWAL_2020.key, "on")
        existingPatient("+15555550307")
        val activity = logIn("5555550307")

        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_subscription_list_item).performClick()

        val plan = activity.await(R.id.plan_name) as TextView
        assertTrue(waitForMainThread { plan.text.toString() == "DTC plan" })
        assertNotNull(activity.shown(R.id.plan_period_section))
        assertTrue((activity.await(R.id.auto_renew_information) as TextView).text.contains("Dec 31, 2099"))
    }

    @Test
    fun carePlansListTheVisitsAndOpenTheirSummary() {
        existingPatient("+15555550310").visitSummaries += JsonObject().apply {
            addProperty("encounterId", "encounter-310")
            addProperty("description", "Sore throat")
            addProperty("lastProviderName", "Dr. Lee")
            addProperty("visitEndDate", DateTime.now().minusDays(1).toString())
            addProperty("carePlanSent", true)
            addProperty("patientCanceled", false)
            addProperty("providerEndedVisit", true)
            addProperty("open", false)
            add("conditions", JsonArray())
        }
        val activity = logIn("5555550310")

        activity.await(R.id.bottom_nav_careplans).performClick()
        activity.await(R.id.visit_history_list)
        var title: View? = null
        val visit = activity.getString(R.string._986c_visit_history_visit_with_dr_template, "Dr. Lee")
        assertTrue(waitForMainThread { title = activity.window.decorView.shownText(visit); title != null })
        generateSequence(title) { it.parent as? View }.first { it.id == R.id.visit_history_nav_block }.performClick()

        val date = activity.await(R.id.visit_summary_title_date) as TextView
        assertEquals(DateTime.now().minusDays(1).toString("MMM d, yyyy"), date.text.toString())
    }

    @Test
    fun personalInformationShowsTheProfile() {
        existingPatient("+15555550309").profile.add("patientPersonalInformation", JsonParser.parseString(
            """{"demographics": {"birthDate": "3-4-1990", "patientContactDetails": {"firstName": "Ada", "lastName": "Byron"}}}"""))
        val activity = logIn("5555550309")

        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_personal_info_list_item).performClick()

        val name = activity.await(R.id.personal_info_legal_name) as TextView
        assertTrue(waitForMainThread { name.text.contains("Ada Byron") })
        assertEquals(activity.getString(R.string._986c_personal_information_date_of_birth_format, "Mar 4, 1990"),
            (activity.await(R.id.personal_info_date_of_birth) as TextView).text.toString())
    }

    @Test
    fun signingOutFromSettingsReturnsToTheLoggedOutScreens() {
        existingPatient("+15555550308")
        val activity = logIn("5555550308")

        activity.await(R.id.bottom_nav_settings).performClick()
        activity.await(R.id.settings_sign_out_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string._986c_signout_dialog_leave),
            dialog.findViewById<Button>(R.id.confirmation_dialog_primary_button).text.toString())
        dialog.findViewById<Button>(R.id.confirmation_dialog_primary_button).performClick()

        assertTrue(waitForMainThread { activity.rootRouter!!.loggedOutRouter != null })
        assertNull(activity.rootRouter!!.loggedInRouter)
    }

    private fun View.shownText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).shownText(text) }.firstOrNull()
        else -> null
    }

    /** The stand-in's user of [phone] (made now, as the sign-in service would). */
    private fun userOf(phone: String): SignInState.User =
        SignInState.of(StubServer.shared).let { it.userFor(it.signIn(phone).accessToken)!! }

    /** An existing, subscribed account of [phone] that has accepted every terms document. */
    private fun existingPatient(phone: String): HomeState.Patient =
        home.patientFor(userOf(phone)).also {
            it.acceptedTerms.putAll(home.latestTerms)
            home.subscribe(it)
        }

    /** Starts the app and logs in with the US number [digits]; returns the activity once logged in. */
    private fun logIn(digits: String): MainActivity {
        val activity = launchMainActivity().get()
        activity.skipTour()
        val phone = activity.requestCode(digits, "+1$digits")
        activity.submitCode(SignInState.of(StubServer.shared).codeFor(phone)!!)
        assertTrue(waitForMainThread { activity.rootRouter!!.loggedInRouter != null })
        return activity
    }
}
