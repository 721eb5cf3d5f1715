/*
 * Drives the onboarding and fix-up bot end to end under Robolectric, with MainActivity talking to
 * the shared StubServer. Each test logs in with its own phone number, walks the bot pages by
 * typing into and clicking the newest shown views, and then checks both the text on screen and
 * what the server stored for that patient. BotState holds the members that coverage searches can
 * find and whether charges succeed. tearDown resets that state and the RxJava hooks after every
 * test, so no test depends on run order. The helpers poll by running the main looper with its
 * clock advancing, because bot pages appear on timers. StripeToStandIn routes Stripe HTTPS
 * connections to the stub server over plain HTTP.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.android.controls.DobFormV2
import com.fendetra.patientapp.core.android.controls.SexFormV2
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.requestCode
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagJson
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.submitCode
import com.fendetra.stubserver.BotState
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.launchdarkly.android.LDClient
import com.stripe.android.view.CardMultilineWidget
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding and fix-up bot, each job from login through the bot LoggedIn attaches, against the stand-in. */
class BotInteractorTest : FromAppStart() {

    /**
     * These are getters, so each access reads StubServer.shared and its BotState afresh rather
     * than capturing them when the test object is built.
     */
    private val server get() = StubServer.shared
    private val bot get() = BotState.of(server)

    @After
    fun tearDown() {
        // Drops any RxJava scheduler or error hooks a test installed, so they cannot affect the
        // next test.
        RxJavaPlugins.reset()
        // Members and the charge flag live in shared server state; without clearing, a member
        // added here would give coverage in a later test.
        bot.members.clear()
        bot.chargesSucceed = false
    }

    @Test
    fun preferredNameIsAskedFirstAndGreetsByIt() {
        // The flag is set before onboard so it is in place when the bot starts; with "on", the
        // first bot page asks for a preferred name.
        LDClient.setFlag(FeatureFlagString.ENABLE_PLAN_TYPE_EXPANSION.key, "on")
        val activity = onboard("5555550131")

        activity.input<EditText>(R.id.bot_preferred_name_input).setText("Sam")
        activity.click(R.id.submit_name_button)

        // The greeting string takes the entered name as its format argument, so the check passes
        // only if the name reached the next page.
        activity.awaitText(activity.getString(R.string._986c_welcome_two_nice_to_meet_you, "Sam"))
    }

    @Test
    fun createdProfileIsSavedAndNoCoverageOffersPersonalPlanRecheckAndSupport() {
        val activity = onboard("5555550132")
        activity.toProfileForm()

        activity.fillProfile("Ada", "Lovelace", LocalDate(1985, 12, 10))

        // No member was added, so the coverage search finds nothing and the personal-plan offer
        // appears; the profile must already be stored with the entered first name.
        activity.awaitText("Get Personal Plan")
        assertEquals("Ada", contactDetails("5555550132")?.get("firstName")?.asString)
        // Recheck returns to the profile form, which waiting for the first-name field confirms;
        // submitting again lands back on the no-coverage page, where contact support starts
        // another activity.
        activity.clickText(activity.getString(R.string._986c_onboarding_no_coverage_button_recheck))
        activity.input<View>(R.id.personal_info_first_name)
        activity.click(R.id.submit_button)
        activity.clickText(activity.getString(R.string._986c_contact_support))
        // Robolectric records started activities, so a non-null next one shows the support button
        // launched something.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun coverageBySsnPrimaryDobAndEmailThenBenefitsAreActivated() {
        // The member's name and birth date match the profile entered below, and last4ssn,
        // primaryDob and sponsorEmail match the answers typed at each later step, so every search
        // in the chain can match.
        bot.members += BotState.Member("Grace", "Hopper", "1980-01-02", sponsorPlan(),
            last4ssn = "1234", primaryDob = "1955-05-05", sponsorEmail = "grace@navy.edu")
        val activity = onboard("5555550133")
        activity.toProfileForm()
        activity.fillProfile("Grace", "Hopper", LocalDate(1980, 1, 2))

        activity.input<EditText>(R.id.ssn_text).setText("1234")
        activity.click(R.id.submit_button)
        // The two yes answers lead first to the primary member's birth date form and then to the
        // email search form, as the views used after each show.
        activity.click(R.id.yes_button)
        activity.input<DobFormV2>(R.id.primary_member_dob).date = LocalDate(1955, 5, 5)
        activity.click(R.id.confirm_button)
        activity.click(R.id.yes_button)
        activity.input<EditText>(R.id.email_text).setText("grace@navy.edu")
        activity.click(R.id.onboarding_email_search_confirm_button)

        // The sponsor name from sponsorPlan appears once coverage is found.
        activity.awaitText("Acme Health")
        activity.click(R.id.submit_button)
        activity.awaitText(activity.getString(R.string._986c_onboarding_success_message_a))
        // The stored plan type must match the "type" in sponsorPlan.
        assertEquals("HSA", patient("5555550133").subscription?.getAsJsonObject("plan")?.get("type")?.asString)
    }

    @Test
    fun noPrimaryMemberDobGoesOnToTheEmailStep() {
        bot.members += BotState.Member("Rosa", "Parks", "1975-02-04", sponsorPlan(),
            last4ssn = "1234", primaryDob = "1950-01-01", sponsorEmail = "rosa@school.edu")
        val activity = onboard("5555550138")
        activity.toProfileForm()
        activity.fillProfile("Rosa", "Parks", LocalDate(1975, 2, 4))

        activity.input<EditText>(R.id.ssn_text).setText("1234")
        activity.click(R.id.submit_button)
        // Answering no skips the primary member's birth date; next_button then continues to the
        // email question.
        activity.click(R.id.no_button)
        activity.click(R.id.next_button)

        activity.awaitText(activity.getString(R.string._986c_onboarding_email_search_question))
    }

    @Test
    fun aWrongSsnFindsNoCoverage() {
        bot.members += BotState.Member("Alan", "Turing", "1970-06-23", sponsorPlan(), last4ssn = "1234")
        val activity = onboard("5555550134")
        activity.toProfileForm()
        activity.fillProfile("Alan", "Turing", LocalDate(1970, 6, 23))

        // Only the last four SSN digits differ from the member's, so the search must fail and no
        // subscription may be stored.
        activity.input<EditText>(R.id.ssn_text).setText("9999")
        activity.click(R.id.submit_button)

        activity.awaitText("Get Personal Plan")
        assertNull(patient("5555550134").subscription)
    }

    @Test
    fun personalPlanWithANewCardIsRefusedWhileUnpaidAndBoughtOnceChargesGoThrough() {
        val activity = onboard("5555550135")
        activity.toProfileForm()
        activity.fillProfile("Mary", "Jackson", LocalDate(1990, 4, 9))
        activity.clickText("Get Personal Plan")
        activity.clickText(activity.getString(R.string._986c_next))
        activity.click(R.id.benefits_subscribe_button)

        // With this number the save is refused: the verification error shows and the patient gets
        // no payment source.
        activity.enterCard("4000000000000002")
        activity.awaitText(activity.getString(R.string._986c_error_card_verification_body))
        assertTrue(patient("5555550135").paymentSources.isEmpty())
        // This card saves and the purchase is confirmed, but chargesSucceed is still false, so the
        // generic error shows and no subscription is stored.
        activity.enterCard("4242424242424242")
        activity.click(R.id.payment_options_next_button)
        activity.click(R.id.confirm_purchase_button)
        activity.awaitText(activity.getString(R.string._986c_generic_error_v2))
        assertNull(patient("5555550135").subscription)

        // Once charges succeed, confirming again on the same page completes the purchase with a
        // DTC plan, without entering the card again.
        bot.chargesSucceed = true
        activity.click(R.id.confirm_purchase_button)
        activity.awaitText(activity.getString(R.string._986c_onboarding_success_message_a))
        assertEquals("DTC", patient("5555550135").subscription?.getAsJsonObject("plan")?.get("type")?.asString)
    }

    @Test
    fun symptomCheckerFlagStartsOnTheCovidWelcome() {
        // The flag holds JSON with a url and empty queryParameters; with it set, the welcome uses
        // the covid texts, offers an assessment, and skipping leads to the second covid welcome.
        LDClient.setFlag(FeatureFlagJson.SYMPTOM_CHECKER_FLAG_KEY.key, JsonParser.parseString("""{"url":"https://example.org/check","queryParameters":[]}"""))
        val activity = onboard("5555550136")

        activity.awaitText(activity.getString(R.string._986c_onboarding_welcome_one_b_covid))
        activity.awaitText(activity.getString(R.string._986c_onboarding_welcome_button_covid_assessment))
        activity.clickText(activity.getString(R.string._986c_onboarding_welcome_button_covid_skip))
        activity.awaitText(activity.getString(R.string._986c_onboarding_welcome_two_a_covid))
    }

    @Test
    fun fixUpBotReviewsTheProfileWhenTheCheckInReportsMissingInfo() {
        val signIn = SignInState.of(server)
        val home = HomeState.of(server)
        // Prepares an existing patient before login. It signs in for a token, resolves the user
        // and patient, and accepts all latest terms. It then adds a PERSONAL_INFO issue and a
        // subscription with the sponsor plan, so the check-in reports missing info and the fix-up
        // bot is chosen.
        home.patientFor(signIn.userFor(signIn.signIn("+15555550137").accessToken)!!).apply {
            acceptedTerms.putAll(home.latestTerms)
            issues += "PERSONAL_INFO"
            home.subscribe(this)
            subscriptionLegacy!!.add("plan", sponsorPlan())
        }
        // Uses login rather than onboard because the terms are already accepted and no terms page
        // is expected.
        val activity = login("5555550137")

        // The fix-up form also has a sex field, which is set before the shared profile fields are
        // filled.
        activity.input<SexFormV2>(R.id.personal_info_sex).sexTypePair = SexType.FEMALE to ""
        activity.fillProfile("Katherine", "Johnson", LocalDate(1918, 8, 26))
        // Saving happens asynchronously, so the server record is polled until the new first name
        // arrives.
        assertTrue(waitFor { contactDetails("5555550137")?.get("firstName")?.asString == "Katherine" })
    }

    // region helpers

    private fun patient(phone: String): HomeState.Patient {
        val signIn = SignInState.of(server)
        // Signs in again with the same number for a token; the tests rely on this resolving to the
        // patient the app created, to read its stored state.
        return HomeState.of(server).patientFor(signIn.userFor(signIn.signIn("+1$phone").accessToken)!!)
    }

    /**
     * Walks the nested profile objects null-safely, so any missing level yields null.
     */
    private fun contactDetails(phone: String): JsonObject? = patient(phone).profile
        .getAsJsonObject("patientPersonalInformation")?.getAsJsonObject("demographics")?.getAsJsonObject("patientContactDetails")

    /**
     * One plan JSON serves both as a BotState member's plan and as a seeded subscription's plan.
     */
    private fun sponsorPlan() = JsonParser.parseString("""{"id":"plan-1","planType":"HSA","type":"HSA","sponsorName":"Acme Health",
        "benefitTitle":"Acme Health","benefitDetails":"Visits are covered","copayPerVisit":0,"contractId":7,"sponsorType":"COMMERCIAL","description":"Acme"}""").asJsonObject

    private fun login(phone: String): MainActivity {
        val activity = launchMainActivity().get()
        activity.skipTour()
        // codeFor looks up the code the server issued for this request; the !! fails the test if
        // there is none.
        activity.submitCode(SignInState.of(server).codeFor(activity.requestCode(phone, "+1$phone"))!!)
        return activity
    }

    /** Logs a new user in and accepts the terms: LoggedIn then attaches the onboarding bot. */
    private fun onboard(phone: String): MainActivity {
        val activity = login(phone)
        activity.input<CheckBox>(R.id.terms_accept_check).isChecked = true
        activity.click(R.id.terms_submit_button)
        // Waits for the bot's page container, so callers start once the bot is attached.
        activity.await(R.id.page_container)
        return activity
    }

    private fun MainActivity.toProfileForm() {
        // The three welcome buttons, clicked in order, lead to the profile form; the input call
        // waits until its first-name field shows.
        clickText(getString(R.string._986c_onboarding_welcome_button_nice))
        clickText(getString(R.string._986c_onboarding_welcome_button_tell_me))
        clickText(getString(R.string._986c_onboarding_welcome_button_get_started))
        input<View>(R.id.personal_info_first_name)
    }

    private fun MainActivity.fillProfile(first: String, last: String, birth: LocalDate) {
        input<EditText>(R.id.personal_info_first_name).setText(first)
        input<EditText>(R.id.personal_info_last_name).setText(last)
        input<DobFormV2>(R.id.personal_info_dob).date = birth
        input<EditText>(R.id.postal_code).setText("98101")
        // The email is built from the lowercased first name, so each profile gets a distinct but
        // predictable address.
        input<EditText>(R.id.personal_info_email).setText("${first.lowercase()}@example.com")
        click(R.id.submit_button)
    }

    private fun MainActivity.enterCard(number: String) {
        input<CardMultilineWidget>(R.id.credit_card_input).apply {
            setCardNumber(number)
            setExpiryDate(12, 2030)
            setCvcCode("123")
            // The postal field is found by Stripe's own id and skipped when the widget does not
            // show it.
            findViewById<EditText>(com.stripe.android.R.id.et_postal_code)?.setText("98101")
        }
        click(R.id.save_card_button)
    }

    /** The last shown view with [id] (bot pages reuse ids: the newest page is last). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> MainActivity.input(id: Int): T {
        var found: View? = null
        // Polls until a shown match exists, and the failure message names the id's resource entry;
        // the unchecked cast means a wrong T fails at the caller.
        assertTrue("view ${resources.getResourceEntryName(id)} shown", waitFor {
            found = views(window.decorView).lastOrNull { it.id == id && it.isShown }
            found != null
        })
        return found as T
    }

    private fun MainActivity.click(id: Int) {
        // Looks the view up again after waiting, because a newer page may have replaced it
        // meanwhile.
        assertTrue(waitFor { input<View>(id).isEnabled })
        input<View>(id).performClick()
        // The condition never holds, so this just runs the looper for about 300 ms and lets the
        // click's effects and timers play out.
        waitFor(300) { false }
    }

    private fun MainActivity.awaitText(text: String): TextView {
        var found: TextView? = null
        assertTrue("\"$text\" shown", waitFor {
            // Matches by substring and takes the last match in tree order, so texts with format
            // arguments still match and the newest page wins.
            found = views(window.decorView).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString().contains(text) }
            found != null
        })
        return found!!
    }

    private fun MainActivity.clickText(text: String) {
        // Same wait, look-up-again, click and settle pattern as click, but matched by text.
        assertTrue(waitFor { awaitText(text).isEnabled })
        awaitText(text).performClick()
        waitFor(300) { false }
    }

    /** Runs the main looper, its clock moving on (the bot's pacing timers run on it), until [condition] holds. */
    private fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
        // The timeout uses wall-clock time while each round advances the looper clock by 50 ms, so
        // looper timers can run ahead of real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            // The short sleep lets background threads, such as calls to the stub server, make
            // progress between rounds.
            Thread.sleep(10)
        }
    }

    /**
     * A pre-order list with each parent before its children and children in index order, so views
     * added later sort later and lastOrNull finds the newest.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    // endregion
}

/** Opens the Stripe hosts (https, stripe.com) on the stand-in server (plain http); refuses every other outside address. */
internal object StripeToStandIn : URLStreamHandler() {
    override fun openConnection(url: URL): URLConnection {
        // Hosts are checked by suffix, so any name ending in stripe.com passes; every other host
        // throws, and no request leaves the test.
        if (!url.host.endsWith("stripe.com")) throw IOException("no outside calls: $url")
        // Keeps the path and query from url.file and joins them to the stub server's base, trimmed
        // of a trailing slash; for example, /v1/tokens goes to the same path on the stub server.
        return StandInConnection(url, URL(StubServer.shared.url.trimEnd('/') + url.file).openConnection() as HttpURLConnection)
    }

    /**
     * Poses as an HttpsURLConnection so code expecting HTTPS accepts it, while request and
     * response calls are forwarded to the plain HTTP target.
     */
    private class StandInConnection(url: URL, private val target: HttpURLConnection) : HttpsURLConnection(url) {
        /**
         * The method is set on both objects: super keeps this connection's own requestMethod
         * consistent, and the target actually sends it.
         */
        override fun setRequestMethod(method: String) { super.setRequestMethod(method); target.requestMethod = method }
        override fun setRequestProperty(key: String, value: String?) = target.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = target.addRequestProperty(key, value)
        override fun setDoOutput(doOutput: Boolean) { target.doOutput = doOutput }
        override fun getOutputStream(): OutputStream = target.outputStream
        override fun connect() = target.connect()
        override fun getResponseCode(): Int = target.responseCode
        override fun getInputStream(): InputStream = target.inputStream
        override fun getErrorStream(): InputStream? = target.errorStream
        override fun getHeaderFields(): Map<String, List<String>> = target.headerFields
        override fun getHeaderField(name: String?): String? = target.getHeaderField(name)
        override fun disconnect() = target.disconnect()
        override fun usingProxy() = false
        /**
         * The TLS queries return fixed empty answers instead of consulting the target.
         */
        override fun getCipherSuite() = ""
        override fun getLocalCertificates(): Array<Certificate>? = null
        override fun getServerCertificates(): Array<Certificate> = emptyArray()
    }
}
