/*
 * Runs each logged-in flow from the app's start against the shared stub server. A test first seeds
 * the server's HomeState, ServiceState and SignInState (patients, accepted terms, visits and their
 * events, payments), or sets a feature flag on LDClient. It then logs in through logIn and drives
 * the views, checking what is shown, which routers are attached and what the server recorded.
 * existingPatient makes a subscribed user who has accepted the latest terms, so only tests that
 * skip it meet the terms screen. waitForMainThread polls a condition; with a condition that never
 * holds it serves as a pause of the given length.
 */
package com.fendetra.patientapp.core.root.loggedin

import android.view.MotionEvent
import android.view.View
import androidx.browser.customtabs.CustomTabsService
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.requestCode
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.submitCode
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagJson
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu.ProfileMenuRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.settings.SettingsInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.settings.SettingsView
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.launchdarkly.android.LDClient
import org.joda.time.DateTime
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The logged-in jobs, each from the app's start: log in against the stand-in, then the step after it. */
class LoggedInBuilderTest : FromAppStart() {

    /**
     * Read from the shared server on each use, so every test sees the same HomeState. A test that
     * changes a server-wide setting puts it back afterwards.
     */
    private val home get() = HomeState.of(StubServer.shared)

    @Test
    fun newUserAcceptsTheTermsAndOnboardingStartsWithThem() {
        // No existingPatient call, so this account has accepted no terms and logging in lands on
        // the terms screen.
        val activity = logIn("5555550301")

        val accept = activity.await(R.id.terms_accept_check) as CheckBox
        // Home is not attached while the terms are pending.
        assertNull(activity.rootRouter!!.loggedInRouter!!.home)
        // A real tap on submit before the box is checked must not leave the terms screen.
        activity.shown(R.id.terms_submit_button)!!.touch()
        // Waits the full two seconds for the legal router to go away and requires that it never
        // does.
        assertFalse(waitForMainThread(2_000) { activity.rootRouter!!.loggedInRouter!!.legalRouter == null })
        accept.isChecked = true
        assertTrue(waitForMainThread { activity.shown(R.id.terms_submit_button)!!.isEnabled })
        activity.shown(R.id.terms_submit_button)!!.performClick()

        val loggedIn = activity.rootRouter!!.loggedInRouter!!
        // Accepting the terms moves on to the bot's onboarding, and the legal router is detached.
        assertTrue(waitForMainThread { loggedIn.botRouter != null })
        assertNull(loggedIn.legalRouter)
    }

    @Test
    fun changedTermsAreListedAndAcceptingThemGoesHome() {
        val patient = existingPatient("+15555550302")
        // Overwrites one accepted terms document with an older version after existingPatient
        // accepted the latest ones, so exactly that document counts as changed.
        patient.acceptedTerms["privacyPolicy"] = "1"
        val activity = logIn("5555550302")

        val bullets = activity.await(R.id.legal_bullet_list) as LinearLayout
        // One bullet, because only the privacy policy differs from the latest terms.
        assertTrue(waitForMainThread { bullets.childCount == 1 })
        activity.shown(R.id.terms_next)!!.touch()
        // Before the checkbox is ticked, a tap on next must not send the acceptance: the server's
        // record stays at the old version for two seconds.
        assertFalse(waitForMainThread(2_000) { patient.acceptedTerms["privacyPolicy"] == "2" })
        (activity.await(R.id.terms_checkbox) as CheckBox).isChecked = true
        assertTrue(waitForMainThread { activity.shown(R.id.terms_next)!!.isEnabled })
        activity.shown(R.id.terms_next)!!.performClick()

        activity.await(R.id.home_bottom_navigation)
        // Once the change is accepted, the server holds the new version and the update router is
        // detached.
        assertEquals("2", patient.acceptedTerms["privacyPolicy"])
        assertNull(activity.rootRouter!!.loggedInRouter!!.legalUpdateRouter)
    }

    @Test
    fun missingPersonalInformationStartsTheFixUpBot() {
        // Flags the server's patient as missing an email, so logging in starts the bot instead of
        // home.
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
        // The elvis runs the second lookup only when the first is null, so a null result means
        // neither badge is shown.
        assertNull(activity.shown(R.id.bottom_nav_profile_badge) ?: activity.shown(R.id.bottom_nav_careplans_badge))
        activity.await(R.id.bottom_nav_careplans).performClick()
        activity.await(R.id.visit_history_list)
        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_personal_info_list_item)
        activity.await(R.id.bottom_nav_settings).performClick()
        activity.await(R.id.settings_sign_out_button)
        activity.await(R.id.bottom_nav_home).performClick()
        activity.await(R.id.request_care_request_button)
        // Switching back to home detaches the settings content.
        assertNull(activity.shown(R.id.settings_sign_out_button))
        // A tab takes a new tap only once its click throttle's window has passed, as a user's would.
        waitForMainThread(400) { false }

        // Back from another tab goes home; back on home goes on to the exit handling.
        activity.await(R.id.bottom_nav_careplans).performClick()
        activity.await(R.id.visit_history_list)
        activity.onBackPressed()
        activity.await(R.id.request_care_request_button)
        activity.onBackPressed()
        // The second back press on home does not exit; it shows the press-back-again toast.
        assertEquals(activity.getString(R.string._986c_back_again_to_exit), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun promoBannerOpensItsWebAndFlowLinksAndStaysDismissed() {
        // Builds the JSON the banner flag carries: an id, the message, a dismissible marker and an
        // action with a title and a URL.
        fun banner(id: String, text: String, url: String) = JsonParser.parseString(
            """{"id": "$id", "messageText": "$text", "userDismissible": true, "action": {"title": "Learn more", "url": "$url"}}""")
        // The flag is set before logging in, so the first home screen already shows this banner.
        LDClient.setFlag(FeatureFlagJson.BANNER_FLAG_KEY.key, banner("flu", "Flu shots are here", "https://example.com/flu"))
        existingPatient("+15555550314")
        // no browser here serves custom tabs: the link goes to the browser
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val activity = logIn("5555550314")

        assertTrue(waitForMainThread { activity.window.decorView.shownText("Flu shots are here") != null })
        activity.await(R.id.banner_action_button).performClick()
        // An http URL on the banner's action starts an activity whose data is that URL, because
        // custom tabs are declared unavailable.
        assertTrue(waitForMainThread { shadowOf(activity).nextStartedActivity?.data?.toString() == "https://example.com/flu" })
        activity.await(R.id.dismiss_button).performClick()
        val home = activity.rootRouter!!.loggedInRouter!!.home!!
        // Dismissing the banner clears home's banner.
        assertTrue(waitForMainThread { home.banner == null })

        // A banner with a new id shows despite the first one's dismissal. Its custom scheme opens
        // an in-app flow on home rather than the browser.
        LDClient.setFlag(FeatureFlagJson.BANNER_FLAG_KEY.key, banner("survey", "Tell us how we did", "x-flow://survey"))
        assertTrue(waitForMainThread { activity.window.decorView.shownText("Tell us how we did") != null })
        activity.await(R.id.banner_action_button).performClick()
        assertNotNull(home.flowRouter)

        // The flag goes back to the first banner's id: it stays hidden because that id was
        // dismissed, so dismissals are remembered by id.
        LDClient.setFlag(FeatureFlagJson.BANNER_FLAG_KEY.key, banner("flu", "Flu shots are here", "https://example.com/flu"))
        assertTrue(waitForMainThread { home.banner == null })
        assertNull(activity.window.decorView.shownText("Flu shots are here"))
    }

    @Test
    fun anExpiredPlanBadgesTheProfileAndRequestCareOpensTheAccountUpdate() {
        val patient = existingPatient("+15555550305")
        // Marks both the current and the legacy subscription records as expired, so whichever one
        // the app reads is expired.
        listOf(patient.subscription!!, patient.subscriptionLegacy!!).forEach { it.addProperty("status", "EXPIRED") }
        patient.profile.add("patientPersonalInformation", JsonParser.parseString("""{"demographics": {"patientContactDetails": {"firstName": "Ada"}}}"""))
        val activity = logIn("5555550305")

        val button = activity.await(R.id.request_care_request_button) as Button
        // Once the expired plan has loaded, the request care button's label switches to the update
        // account text.
        assertTrue(waitForMainThread { button.text == activity.getString(R.string._986c_request_care_button_update_account) })
        activity.await(R.id.bottom_nav_profile_badge)
        // With an expired plan, request care opens the profile's expired plan section instead of a
        // visit.
        button.performClick()
        activity.await(R.id.expired_plan_section)
        // without the auto-renewal flag too, the plan shows and its renewal starts onboarding
        activity.await(R.id.renew_subscription_link_button).performClick()
        // The cast fails the test if the current tab holds another router. Renewing must start an
        // onboarding flow on this router.
        val manageSubscription = activity.rootRouter!!.loggedInRouter!!.home!!.currentTab!!.router as ManageSubscriptionRouter
        assertTrue(waitForMainThread { manageSubscription.onboardingFlow != null })
    }

    @Test
    fun requestCareShowsTheClosedClinic() {
        existingPatient("+15555550306")
        // Closes the practice for everyone on the shared server; finally reopens it even when the
        // test fails, so later tests see an open practice.
        home.practiceOpened = false
        try {
            val activity = logIn("5555550306")
            activity.await(R.id.closed_group)
            // Only the closed group shows; the open one is absent.
            assertNull(activity.shown(R.id.open_group))
        } finally {
            home.practiceOpened = true
        }
    }

    @Test
    fun carePreferencesShowThePharmacyAndChangeTheMissingDoctorThroughPlaceSearch() {
        val patient = existingPatient("+15555550311")
        // A preferred pharmacy with a name and a first address line, which the list shows joined
        // as name, a dash and the address.
        patient.profile.add("patientPersonalInformation", JsonParser.parseString(
            """{"preferredPharmacy": {"name": "Main Pharmacy", "address1": "1 Oak St"}}"""))
        val activity = logIn("5555550311")

        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_care_pref_list_item).performClick()

        val pharmacy = activity.await(R.id.care_pref_pharmacy_list_item)
        assertTrue(waitForMainThread { pharmacy.shownText("Main Pharmacy - 1 Oak St") != null })
        // The profile has no primary care provider, so the item shows the no-PCP text.
        assertNotNull(activity.await(R.id.care_pref_pcp_list_item).shownText(activity.getString(R.string._986c_no_pcp_selected)))

        activity.await(R.id.care_pref_pcp_list_item).performClick()
        // The placeholder search section opens the real search view, whose query box is filled
        // next.
        activity.await(R.id.place_view_dummy_search_section).performClick()
        (activity.await(R.id.search_src_text) as TextView).text = "Oak"
        var result: View? = null
        // The matching view is kept from inside the wait, so it can be used after the wait ends.
        assertTrue(waitForMainThread { result = activity.window.decorView.shownText("Oak Family Clinic"); result != null })
        (result!!.parent as View).performClick()
        // The choice reaches the server: the profile's primaryCareProvider doctorName is the
        // clinic that was picked.
        assertTrue(waitForMainThread { patient.profile.getAsJsonObject("patientMedicalInformation")?.getAsJsonObject("primaryCareProvider")
            ?.get("doctorName")?.asString == "Oak Family Clinic" })
        // back once the app has the saved profile too (a later one would open the search again)
        assertTrue(waitForMainThread { ShadowToast.getTextOfLatestToast() == activity.getString(R.string._986c_physician_updated) })
        activity.await(R.id.place_search_back_button).performClick()
        // Back on the care preferences list, the item shows the new doctor.
        assertTrue(waitForMainThread { activity.shown(R.id.care_pref_pcp_list_item)?.shownText("Oak Family Clinic") != null })
    }

    @Test
    fun manageSubscriptionShowsThePlanItsRenewalAPlanOptionAndThePagedPurchaseHistory() {
        // Turns the auto-renewal flag on, so the subscription screen shows its renewal information
        // and switch.
        LDClient.setFlag(FeatureFlagString.ENABLE_DTC_AUTO_RENEWAL_2020.key, "on")
        val patient = existingPatient("+15555550307")
        patient.profile.add("patientPersonalInformation", JsonParser.parseString("""{"demographics": {"patientContactDetails": {"firstName": "Ada"}}}"""))
        // An active attribution with a label, which the plan options switch shows checked next to
        // that label.
        patient.attributions += JsonParser.parseString("""{"patientId": "${patient.patientId}", "referrerCode": "acme", "referrerId": 1,
            "description": "Visits covered by Acme", "label": "Acme employee plan", "version": 1, "active": true}""").asJsonObject
        // Two payments made on the same card, which the purchase history splits over two pages.
        patient.payments += listOf(2019, 2020).map { year -> JsonParser.parseString("""{"id": "payment-$year",
            "paymentAmount": 9900, "paymentDate": "$year-01-01T00:00:00.000Z", "product": "DTC plan $year", "paymentSource": {"id": "card-1",
            "last4": "4242", "brand": "VISA", "expMonth": 12, "expYear": 2099, "status": "VALID"}}""").asJsonObject }
        val activity = logIn("5555550307")

        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_subscription_list_item).performClick()

        val plan = activity.await(R.id.plan_name) as TextView
        assertTrue(waitForMainThread { plan.text.toString() == "DTC plan" })
        assertNotNull(activity.shown(R.id.plan_period_section))
        assertTrue((activity.await(R.id.auto_renew_information) as TextView).text.contains("Dec 31, 2099"))
        val option = activity.await(R.id.plan_options_switch) as CompoundButton
        assertTrue(option.isChecked && (activity.await(R.id.plan_options_label) as TextView).text == "Acme employee plan")
        option.performClick()
        // Turning the option off deactivates the attribution on the server.
        assertTrue(waitForMainThread { !patient.attributions.single().get("active").asBoolean })

        activity.await(R.id.purchase_history_button).performClick()
        val page = activity.await(R.id.page_text) as TextView
        assertTrue(waitForMainThread { page.text.toString() == "1/2" && activity.window.decorView.shownText("DTC plan 2019") != null })
        // The card's brand and its last four digits are shown together as one line.
        assertNotNull(activity.window.decorView.shownText("Visa ending in 4242"))
        activity.await(R.id.right_button).performClick()
        // The right button moves from page one to page two of two.
        assertTrue(waitForMainThread { page.text.toString() == "2/2" })

        activity.await(R.id.check_coverage_link).performClick()
        val profileMenu = activity.rootRouter!!.loggedInRouter!!.home!!.currentTab!!.router as ProfileMenuRouter
        // Reached from the profile menu this time, so the current tab's router is a
        // ProfileMenuRouter whose manageSubscription starts the onboarding.
        assertTrue(waitForMainThread { profileMenu.manageSubscription!!.onboardingFlow != null })
    }

    @Test
    fun autoRenewSwitchSendsOnePatchPerAcceptedChangeAndKeepsTheNewValue() {
        LDClient.setFlag(FeatureFlagString.ENABLE_DTC_AUTO_RENEWAL_2020.key, "on")
        val patient = existingPatient("+15555550316")
        val activity = logIn("5555550316")
        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_subscription_list_item).performClick()
        val switch = activity.await(R.id.auto_renew_switch) as CompoundButton
        // Waits for the renewal information to load, so the switch shows the server's value before
        // it is turned.
        assertTrue(waitForMainThread { (activity.await(R.id.auto_renew_information) as TextView).text.isNotEmpty() })

        val requests = StubServer.shared.requests
        // Counts PATCH requests to the subscription path in the server's shared request log,
        // reading it under its lock.
        val patches = { synchronized(requests) { requests.count { it.method == "PATCH" && it.path.startsWith("/20180228/subscription/") } } }
        // Two turns. The first turns renewal on and must leave one patch in total, and the second
        // turns it off with two in total.
        for ((turns, on) in listOf(1 to true, 2 to false)) {
            switch.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // The change is sent only after the confirmation dialog's primary button is pressed.
            dialog.findViewById<Button>(R.id.confirmation_dialog_primary_button).performClick()
            assertTrue(waitForMainThread { !dialog.isShowing && patches() == turns })
            // the screen reloads the plan: the switch keeps the new value, and no second patch follows
            waitForMainThread(1_500) { false }
            // Checks the patch count, the server's autoRenew and the switch together, so a failure
            // shows all three. For the first turn that is 1, true, true.
            assertEquals(listOf(turns, on, on), listOf(patches(), patient.subscription!!.get("autoRenew").asBoolean, switch.isChecked))
        }
    }

    @Test
    fun anActiveVisitShowsTheChatFlowAndHomeReturnsWhenItEnds() {
        val patient = existingPatient("+15555550312")
        // An open visit summary makes logging in land in the chat flow rather than the home tabs.
        patient.visitSummaries += visitSummary(newEncounter(patient).id, open = true)
        val activity = logIn("5555550312")

        val loggedIn = activity.rootRouter!!.loggedInRouter!!
        assertTrue(waitForMainThread { loggedIn.home?.chatFlow?.botChatRouter != null })
        assertNull(loggedIn.home!!.homeTabs)
        // the visit ends: the chat flow hands back to home (as its bot and provider chats do on leaving)
        loggedIn.home!!.chatFlow!!.interactor.listener.removeChatFlow()

        // Once the chat flow is removed, home tabs come back and the chat flow is cleared.
        assertTrue(waitForMainThread { loggedIn.home!!.chatFlow == null && loggedIn.home!!.homeTabs != null })
        activity.await(R.id.request_care_heading)
    }

    @Test
    fun aNewCarePlanIsAnnouncedOnHomeAndItsViewActionOpensCarePlans() {
        val patient = existingPatient("+15555550315")
        val activity = logIn("5555550315")
        activity.await(R.id.request_care_request_button)

        // The summary is added only after home has shown, so the app must pick it up without a new
        // login.
        patient.visitSummaries += visitSummary("encounter-315", open = false)
        val notice = activity.getString(R.string._986c_your_summary_is_ready)
        assertTrue(waitForMainThread { activity.window.decorView.shownText(notice) != null })
        // The new summary also badges the care plans tab.
        activity.await(R.id.bottom_nav_careplans_badge)
        activity.window.decorView.shownText(activity.getString(R.string._986c_action_view))!!.performClick()
        activity.await(R.id.visit_history_list)
    }

    @Test
    fun carePlansListTheVisitsAndOpenTheirSummary() {
        val patient = existingPatient("+15555550310")
        val encounter = newEncounter(patient)
        val services = ServiceState.of(StubServer.shared)
        // Edits the shared service state under its lock, as newEncounter does.
        synchronized(services) {
            services.providersV2["provider-1"] = JsonParser.parseString("""{"role": "physician", "payload": {"firstName": "Dana", "lastName": "Lee",
                "title": "Dr.", "credentials": "MD", "licensedStates": [], "specialties": ["Family Medicine"]}}""").asJsonObject
            // The provider joins, sends a message, sends a care plan with a primary diagnosis and
            // then closes the encounter. These fill the transcript and care plan tabs.
            listOf("""{"payloadProviderJoins": {}}""", """{"payloadChatMessage": {"chatMessage": {"text": "Rest and drink fluids"}}}""",
                """{"payloadSendCarePlan": {"primaryDiagnosis": {"name": "Acute pharyngitis", "patientFriendlyDescription": "Sore throat"},
                "secondaryDiagnoses": [], "medications": [], "customMedications": [], "selfCarePlan": []}}""",
                """{"payloadControl": {"controlEventType": "close_encounter"}}""").forEach {
                services.addEvent(encounter, "provider-1", JsonParser.parseString(it).asJsonObject)
            }
        }
        // A payment tied to this encounter by encounterId, which the receipt tab shows; the test
        // only looks for 49 in the charge.
        patient.payments += JsonParser.parseString("""{"id": "payment-1", "paymentAmount": 4900, "paymentDate": "${DateTime.now().minusDays(1)}",
            "product": "VISIT", "encounterId": "${encounter.id}", "paymentSource": {"id": "card-1", "last4": "4242", "brand": "VISA",
            "expMonth": 12, "expYear": 2099, "status": "VALID"}}""").asJsonObject
        patient.visitSummaries += visitSummary(encounter.id, open = false)
        // A second summary whose care plan was not sent and which names a different provider.
        // Opening it shows the can't-view explanation instead of a summary.
        patient.visitSummaries += visitSummary("encounter-pending", open = false).apply { addProperty("carePlanSent", false); addProperty("lastProviderName", "Dr. Kim") }
        val activity = logIn("5555550310")

        activity.await(R.id.bottom_nav_careplans).performClick()
        val link = activity.await(R.id.medical_record_link)
        // The heading shows once, and the no-visits line not at all.
        val heading = activity.getString(R.string._986c_visit_history_header_title)
        val list = activity.shown(R.id.visit_history_list) as ViewGroup
        // Counts the rows that show the heading; it must appear in exactly one.
        assertEquals(1, (0 until list.childCount).count { list.getChildAt(it).shownText(heading) != null })
        assertNull(activity.window.decorView.shownText(activity.getString(R.string._986c_visit_history_no_visits)))
        link.performClick()
        // The medical record link opens the support URL.
        assertEquals(activity.getString(R.string.supportUrl), shadowOf(activity).nextStartedActivity.data.toString())
        openVisitWith(activity, "Dr. Kim")
        assertTrue(waitForMainThread { activity.window.decorView.shownText(activity.getString(R.string._986c_visit_history_cant_view_explanation_heading)) != null })
        activity.await(R.id.got_it_button).performClick()
        openVisitWith(activity, "Dr. Lee")

        val date = activity.await(R.id.visit_summary_title_date) as TextView
        // The title date is the summary's end date, a day ago, in the MMM d, yyyy format.
        assertEquals(DateTime.now().minusDays(1).toString("MMM d, yyyy"), date.text.toString())
        // The diagnosis shows its patient-friendly description followed by its name in
        // parentheses.
        assertTrue(waitForMainThread { activity.window.decorView.shownText("Sore throat (Acute pharyngitis)") != null })
        // The provider shows as first name, last name, a comma and the credentials.
        assertNotNull(activity.window.decorView.shownText("Dana Lee, MD"))
        val tabs = activity.await(R.id.tab_bar_tabs) as TabLayout
        assertEquals(listOf("Care plan", "Transcript", "Receipt"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        assertTrue(waitForMainThread { activity.window.decorView.shownText("Rest and drink fluids") != null })
        tabs.getTabAt(2)!!.select()
        // Waits until the receipt's charge is bound and its text contains the amount.
        assertTrue(waitForMainThread { (activity.shown(R.id.receipt_tab_charge) as? TextView)?.text?.contains("49") == true })
    }

    @Test
    fun carePlansOfAPatientWithNoVisitsSayThereAreNone() {
        existingPatient("+15555550318")
        val activity = logIn("5555550318")

        activity.await(R.id.bottom_nav_careplans).performClick()
        activity.await(R.id.visit_history_list)
        // With no summaries, the list shows the no-visits line.
        assertTrue(waitForMainThread { activity.window.decorView.shownText(activity.getString(R.string._986c_visit_history_no_visits)) != null })
    }

    @Test
    fun carePlansShowTheFollowUpIconOnlyOnFollowUpVisits() {
        val patient = existingPatient("+15555550319")
        // the newer visits follow up an earlier one; the older ones, with Dr. Kim, do not
        patient.visitSummaries += (1..12).map { days -> visitSummary("encounter-319-$days", open = false).apply {
            addProperty("visitEndDate", DateTime.now().minusDays(days).toString())
            if (days <= 6) addProperty("originEncounterId", "encounter-319-0") else addProperty("lastProviderName", "Dr. Kim")
        } }
        val activity = logIn("5555550319")

        activity.await(R.id.bottom_nav_careplans).performClick()
        val list = activity.await(R.id.visit_history_list) as RecyclerView
        // Twelve visits plus two further rows make 14 items.
        assertTrue(waitForMainThread { list.adapter!!.itemCount == 14 && list.childCount > 0 })
        // scrolling down binds the older visits into the rows that showed the follow-ups
        repeat(14) { list.scrollBy(0, list.height / 2) }
        val kim = activity.getString(R.string._986c_visit_history_visit_with_dr_template, "Dr. Kim")
        // The title views of the rows now attached that show the other provider's visit title.
        val kimTitles = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.shownText(kim) != null }
            .map { it.findViewById<TextView>(R.id.navigation_list_item_title) } }
        assertTrue(waitForMainThread { kimTitles().size > 1 })
        // Index 2 of compoundDrawables is the end (right) drawable, where the follow-up icon goes;
        // a rebound non-follow-up row must not keep it.
        assertTrue(kimTitles().all { it.compoundDrawables[2] == null })
    }

    @Test
    fun personalInformationShowsTheProfile() {
        val profile = existingPatient("+15555550309").profile
        val info = JsonParser.parseString("""{"demographics": {"birthDate": "3-4-1990", "patientContactDetails": {"firstName": "Ada", "lastName": "Byron"}}}""")
        profile.add("patientPersonalInformation", info)
        val activity = logIn("5555550309")
        // Set only after logging in, so the login sees the valid profile and the personal
        // information screen's load meets a value it cannot read.
        profile.addProperty("patientPersonalInformation", "unreadable")

        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_personal_info_list_item).performClick()
        val retry = activity.await(R.id.personal_info_retry_button)
        // While the load has failed, the retry button shows and the name does not.
        assertNull(activity.shown(R.id.personal_info_legal_name))
        profile.add("patientPersonalInformation", info)
        // The valid profile is back on the server, so retrying loads it.
        retry.performClick()

        val name = activity.await(R.id.personal_info_legal_name) as TextView
        assertTrue(waitForMainThread { name.text.contains("Ada Byron") })
        // The month-day-year birth date is shown as a short month name, day and year inside the
        // date-of-birth template.
        assertEquals(activity.getString(R.string._986c_personal_information_date_of_birth_format, "Mar 4, 1990"),
            (activity.await(R.id.personal_info_date_of_birth) as TextView).text.toString())
        assertNull(activity.shown(R.id.personal_info_retry_button))
    }

    @Test
    fun editDetailsRefusesABadPostalCodeThenSavesAndTheCantEditSheetExplains() {
        val patient = existingPatient("+15555550320")
        patient.profile.add("patientPersonalInformation", JsonParser.parseString("""{"primaryLanguage": "ENGLISH", "demographics":
            {"sex": "FEMALE", "gender": "FEMALE", "emailAddress": "ada@example.com", "patientContactDetails": {"firstName": "Ada",
            "lastName": "Byron", "address1": "1 Oak St", "city": "Seattle", "state": "Washington", "postalCode": "98101"}}}"""))
        val activity = logIn("5555550320")
        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_personal_info_list_item).performClick()

        // The how-to-change button opens a sheet that explains what cannot be edited; got it
        // closes it.
        activity.await(R.id.personal_info_how_to_change_button).performClick()
        val explanation = activity.getString(R.string._986c_personal_information_cant_edit_explanation)
        assertTrue(waitForMainThread { activity.window.decorView.shownText(explanation) != null })
        activity.await(R.id.got_it_button).performClick()

        activity.await(R.id.personal_info_edit_button).performClick()
        val postalCode = activity.await(R.id.edit_details_address_collection_postal_code_input) as TextView
        val save = activity.await(R.id.edit_details_save_button)
        assertTrue(waitForMainThread { postalCode.text.toString() == "98101" && save.isEnabled })
        // A three-digit postal code is refused, so save turns off.
        postalCode.text = "981"
        assertTrue(waitForMainThread { !save.isEnabled })
        // A five-digit code and a new city turn save back on.
        postalCode.text = "98402"
        (activity.await(R.id.edit_details_address_collection_city_input) as TextView).text = "Tacoma"
        assertTrue(waitForMainThread { save.isEnabled })
        save.performClick()

        assertTrue(waitForMainThread { activity.shown(R.id.edit_details_save_button) == null })
        val contact = patient.profile.getAsJsonObject("patientPersonalInformation").getAsJsonObject("demographics").getAsJsonObject("patientContactDetails")
        // The screen closes after saving, and the server's contact details hold the new city and
        // postal code.
        assertEquals(listOf("Tacoma", "98402"), listOf(contact.get("city").asString, contact.get("postalCode").asString))
    }

    @Test
    fun settingsShowTheVersionOpenTheirLinksAndSignOutToTheLoggedOutScreens() {
        existingPatient("+15555550308")
        val activity = logIn("5555550308")

        activity.await(R.id.bottom_nav_settings).performClick()
        val version = activity.await(R.id.settings_version) as TextView
        // The version line starts with the app's own version and an opening parenthesis.
        assertTrue(version.text.startsWith("Version 2.56.0 ("))
        (version.parent.parent as SettingsView).setLegalText(2030, "3.1.4", "abc")
        assertEquals("Version 3.1.4 (ABC)", version.text.toString())
        activity.await(R.id.settings_faq_list_item).performClick()
        // The FAQ item opens its external link's URL.
        assertEquals(SettingsInteractor.ExternalLink.FAQ.url, shadowOf(activity).nextStartedActivity.data.toString())
        activity.await(R.id.settings_sign_out_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Signing out asks first, with a primary button labelled with the leave text.
        assertEquals(activity.getString(R.string._986c_signout_dialog_leave),
            dialog.findViewById<Button>(R.id.confirmation_dialog_primary_button).text.toString())
        dialog.findViewById<Button>(R.id.confirmation_dialog_primary_button).performClick()

        // Confirming attaches the logged-out router and detaches the logged-in one.
        assertTrue(waitForMainThread { activity.rootRouter!!.loggedOutRouter != null })
        assertNull(activity.rootRouter!!.loggedInRouter)
    }

    /** A finger's tap on the view (a disabled view takes none, while performClick calls its listener still). */
    private fun View.touch() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // A down and then an up event at the view's centre, both with time zero and no meta state.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, it, width / 2f, height / 2f, 0))
    }

    /**
     * Searches depth first, in child order, for the first TextView whose text matches exactly and
     * that isShown, meaning it and all its ancestors are visible.
     */
    private fun View.shownText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).shownText(text) }.firstOrNull()
        else -> null
    }

    /** Clicks the care plans list's row of the visit with [doctor]. */
    private fun openVisitWith(activity: MainActivity, doctor: String) {
        var title: View? = null
        val visit = activity.getString(R.string._986c_visit_history_visit_with_dr_template, doctor)
        // The title is kept from inside the wait, so the row can be found from it afterwards.
        assertTrue(waitForMainThread { title = activity.window.decorView.shownText(visit); title != null })
        // Walks up from the title to the row block with the nav-block id and clicks that row.
        generateSequence(title) { it.parent as? View }.first { it.id == R.id.visit_history_nav_block }.performClick()
    }

    /** A visit summary of [encounterId] with Dr. Lee, ended yesterday with a care plan unless [open]. */
    private fun visitSummary(encounterId: String, open: Boolean) = JsonObject().apply {
        addProperty("encounterId", encounterId)
        addProperty("description", "Sore throat")
        addProperty("lastProviderName", "Dr. Lee")
        addProperty("visitEndDate", DateTime.now().minusDays(1).toString())
        // An open visit has no care plan and was not ended by the provider, so both flags are the
        // opposite of open.
        addProperty("carePlanSent", !open)
        addProperty("patientCanceled", false)
        addProperty("providerEndedVisit", !open)
        addProperty("open", open)
        add("conditions", JsonArray())
    }

    /** A new encounter of [patient] on the stand-in. */
    private fun newEncounter(patient: HomeState.Patient): ServiceState.Encounter = ServiceState.of(StubServer.shared).let { services ->
        synchronized(services) { ServiceState.Encounter(services.newId("encounter"), patient.patientId, patient.patientId).also { services.encounters[it.id] = it } }
    }

    /** The stand-in's user of [phone] (made now, as the sign-in service would). */
    private fun userOf(phone: String): SignInState.User =
        SignInState.of(StubServer.shared).let { it.userFor(it.signIn(phone).accessToken)!! }

    /** An existing, subscribed account of [phone] that has accepted every terms document. */
    private fun existingPatient(phone: String): HomeState.Patient =
        home.patientFor(userOf(phone)).also {
            // Accepts every latest terms document, so logging in skips the terms screens.
            it.acceptedTerms.putAll(home.latestTerms)
            // Subscribes the patient on the server, so home opens without the expired-plan path.
            home.subscribe(it)
        }

    /** Starts the app and logs in with the US number [digits]; returns the activity once logged in. */
    private fun logIn(digits: String): MainActivity {
        val activity = launchMainActivity().get()
        // Skips the tour before asking for a code, so the sign-in screen is reached.
        activity.skipTour()
        // Sends the digits and expects the +1 form of the number; the returned phone is the key
        // the server issued the code under.
        val phone = activity.requestCode(digits, "+1$digits")
        // Submits the code the server issued for that phone, read straight from its SignInState.
        activity.submitCode(SignInState.of(StubServer.shared).codeFor(phone)!!)
        // Returns only once the logged-in router is attached, so callers start from a logged-in
        // app.
        assertTrue(waitForMainThread { activity.rootRouter!!.loggedInRouter != null })
        return activity
    }
}
