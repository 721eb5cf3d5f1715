/*
 * Runs flows from the app's start: each test logs in a patient on the shared stub server, taps a
 * home banner whose link names a flow stored there, and drives the flow screen through its
 * buttons. openFlowFromHome sets patientId, which later steps use to read the patient's profile
 * and to create an encounter. click waits until a button with the given text is shown before
 * pressing it. Results are checked through the server's recorded requests and its state objects,
 * and ServiceState is read and written only inside synchronized blocks on it.
 */
package com.fendetra.flowrunner.android.rib

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import com.fendetra.flowdriver.TestNode
import com.fendetra.flowdriver.flowJson
import com.fendetra.flowrunner.android.components.browser.ChromeCustomTabInteractor
import com.fendetra.flowrunner.mobile.FlowControllerTest
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.components.existingPatient
import com.fendetra.patientapp.core.components.logIn
import com.fendetra.patientapp.core.components.views
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorRouter
import com.fendetra.stubserver.FlowStorageState
import com.fendetra.stubserver.PatientProfileState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The flow screen's jobs from the app's start: a logged-in patient opens a flow link of the home banner. */
class FlowInteractorTest : FromAppStart() {

    companion object {
        /**
         * A page whose Help button opens a WebModal; the modal's close action 2_0 leads back to
         * node 1, so closing the tab returns to the page.
         */
        val HELP_FLOW = flowJson("help",
            TestNode(1, "BotInput", """{"body": ["hi"], "localizations": {"hi": {"en-US": "Hello"}, "h": {"en-US": "Help"}},
                "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "help", "text": "h", "icon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "WebModal", """{"url": "https://help.test/page", "actions": [{"type": "CLOSE_MODAL_NAVIGATION", "id": "2_0", "payload": {"name": "close"}}]}""",
                mapOf("2_0" to (1 to "close"))))

        /**
         * Save sends SET_MEDICAL_HISTORY for asthma; success and failure both lead to Result node
         * 3, so only the stored profile tells them apart.
         */
        val HISTORY_FLOW = flowJson("history",
            TestNode(1, "BotInput", """{"body": ["q"], "localizations": {"q": {"en-US": "Save asthma?"}, "s": {"en-US": "Save"}},
                "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "save", "text": "s", "icon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "Network", """{"localizations": {"err": {"en-US": "Try again"}}, "actions": [
                {"type": "NETWORK_REQUEST", "id": "2_0", "payload": {"name": "save", "request": {"type": "SET_MEDICAL_HISTORY", "data": {"condition": "asthma"}}}},
                {"type": "NETWORK_REQUEST_FAILURE", "id": "2_1", "payload": {"name": "fail", "errorMessages": {"CONNECTION_ERROR": "err", "UNKNOWN_ERROR": "err", "TIMEOUT": "err"}}}]}""",
                mapOf("2_0" to (3 to "act"), "2_1" to (3 to "act"))),
            TestNode(3, "Result", """{"actions": [{"type": "RESULT", "id": "3_0", "payload": {"name": "done"}}]}"""))

        /** Posts a chat message to [encounterId]; a failure goes back to the first page with its error banner. */
        fun eventFlow(encounterId: String) = flowJson("note",
            TestNode(1, "BotInput", """{"body": ["q"], "localizations": {"q": {"en-US": "Send a note?"}, "s": {"en-US": "Send"}},
                "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "send", "text": "s", "icon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "Network", """{"localizations": {"err": {"en-US": "Try again"}}, "actions": [
                {"type": "NETWORK_REQUEST", "id": "2_0", "payload": {"name": "send", "request": {"type": "POST_ENCOUNTER_EVENTS",
                    "data": {"encounterId": "$encounterId", "clientEventId": "flow-note-1", "payload": {"payloadChatMessage": {"chatMessage": {"text": "From a flow"}}}}}}},
                {"type": "NETWORK_REQUEST_FAILURE", "id": "2_1", "payload": {"name": "fail", "errorMessages": {"CONNECTION_ERROR": "err", "UNKNOWN_ERROR": "err", "TIMEOUT": "err"}}}]}""",
                mapOf("2_0" to (3 to "act"), "2_1" to (1 to "error"))),
            TestNode(3, "Result", """{"actions": [{"type": "RESULT", "id": "3_0", "payload": {"name": "sent"}}]}"""))
    }

    /**
     * Read from StubServer.shared on each use; because the server is shared, each test logs in its
     * own phone number and so gets its own patient.
     */
    private val server get() = StubServer.shared
    /**
     * Set by openFlowFromHome; reading it before then throws.
     */
    private lateinit var patientId: String

    /** Logs in an existing, subscribed patient of [digits] and opens [link] as the home banner does. */
    private fun openFlowFromHome(digits: String, link: String): Pair<MainActivity, HomeNavigatorRouter> {
        patientId = existingPatient(digits).patientId
        val activity = launchMainActivity().get().apply { logIn(digits) }
        // The banner tap needs the home router, which appears some time after login.
        assertTrue(waitForMainThread { activity.rootRouter!!.loggedInRouter!!.home != null })
        val router = activity.rootRouter!!.loggedInRouter!!.home!!
        // Passes the link as a tapped home banner would, with banner-1 as the banner's id.
        router.interactor.BannerListener().viewClicked("banner-1", link, null)
        return activity to router
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    /**
     * Buttons are TextViews, so their labels appear here too.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The wait needs a shown button with this text, but single() searches all buttons with it,
     * hidden ones included, and fails if it finds two.
     */
    private fun HomeNavigatorRouter.click(text: String) {
        assertTrue("button $text", waitForMainThread { flowRouter!!.view.buttons().any { it.text == text && it.isShown } })
        flowRouter!!.view.buttons().single { it.text == text }.performClick()
    }

    @Test
    fun showsTheFlowOfABannerLinkAndEndsItWhenDone() {
        FlowStorageState.of(server).put("demo", FlowControllerTest.BOT_FLOW)
        val (_, home) = openFlowFromHome("5555550701", "x-flow://demo")

        // Hello is the localized body of the page's hi key.
        assertTrue(waitForMainThread { "Hello" in home.flowRouter!!.view.texts() })
        home.click("OK")
        // When the flow ends, home drops its flow router.
        assertTrue(waitForMainThread { home.flowRouter == null })
        // The flow itself was fetched from the server under the id demo.
        assertTrue(server.requests.toList().any { it.path == "/flow/demo/1" })
    }

    @Test
    fun savesTheMedicalConditionTheFlowAsksFor() {
        FlowStorageState.of(server).put("history", HISTORY_FLOW)
        // A new patient: the profile as the stand-in starts it, with no medical condition yet.
        val (_, home) = openFlowFromHome("5555550702", "x-flow://history")
        // Read before saving, because the PATCH must target this version.
        val version = PatientProfileState.of(server).get(patientId)!!.version

        home.click("Save")
        assertTrue(waitForMainThread { home.flowRouter == null })

        // For example, with version 4 the PATCH path ends in /4, and the saved profile then holds
        // version 5.
        assertTrue(server.requests.toList().last { it.method == "PATCH" }.path.endsWith("/$version"))
        val saved = PatientProfileState.of(server).get(patientId)!!
        assertEquals(version + 1, saved.version)
        assertEquals("asthma", saved.profile.getAsJsonObject("patientMedicalInformation")
            .getAsJsonArray("medicalConditions")[0].asJsonObject.get("text").asString)
    }

    @Test
    fun postsTheFlowsEncounterEventAndGoesBackWithTheBannerWhenThePostFails() {
        val encounterId = "encounter-flow-705"
        FlowStorageState.of(server).put("note", eventFlow(encounterId))
        val (activity, home) = openFlowFromHome("5555550705", "x-flow://note")

        // No such encounter yet: the stand-in answers 404, and the flow shows its error on its first page.
        home.click("Send")
        // The error banner is searched for across the whole window, not only in the flow's view.
        assertTrue(waitForMainThread { activity.window.decorView.views().any { it is TextView && it.text.toString() == "Try again" } })

        val services = ServiceState.of(server)
        // Creating the encounter under the state's lock lets the retry succeed; the first Send's
        // failure led back to page 1 (2_1 to its error input), so Send is there again.
        val encounter = synchronized(services) { ServiceState.Encounter(encounterId, patientId, patientId).also { services.encounters[it.id] = it } }
        home.click("Send")
        assertTrue(waitForMainThread { home.flowRouter == null })
        // single() shows that the failed first post stored no event.
        val event = synchronized(services) { encounter.events.single() }
        assertEquals("flow-note-1", event.get("clientEventId").asString)
        assertEquals("From a flow", event.getAsJsonObject("payloadChatMessage").getAsJsonObject("chatMessage").get("text").asString)
    }

    /** A browser offering custom tabs, as Chrome does. */
    private class Browser : CustomTabsService() {
        /**
         * warmup and newSession succeed so a session can start; the remaining calls decline or
         * return nothing.
         */
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(token: CustomTabsSessionToken, url: Uri, extras: Bundle?, bundles: MutableList<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(token: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(token: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(token: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(token: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(token: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }

    @Test
    fun opensTheWebModalInACustomTabAndReturnsWhenItCloses() {
        // Binding to the Chrome package now yields this service's binder, so the flow sees custom
        // tabs as available and opens the modal in a tab.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(ChromeCustomTabInteractor.CHROME_PACKAGE, "Tabs"), Browser().onBind(Intent()))
        FlowStorageState.of(server).put("help", HELP_FLOW)
        val (activity, home) = openFlowFromHome("5555550703", "x-flow://help")

        home.click("Help")
        var tab: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the later check sees
        // only a new start.
        assertTrue(waitForMainThread { tab = shadowOf(activity).nextStartedActivity; tab != null })
        assertEquals("https://help.test/page", tab!!.dataString)
        val flow = home.flowRouter as FlowRouter
        // Sends TAB_HIDDEN through the tab's callback; the tab is then released, and Help, back on
        // page 1, opens a fresh one.
        flow.chromeCustomTab!!.interactor.TabsListener().onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null)

        assertNull(flow.chromeCustomTab)
        home.click("Help")
        assertTrue(waitForMainThread { shadowOf(activity).nextStartedActivity != null })
    }
}
