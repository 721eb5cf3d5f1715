/*
 * Drives the flow screen that FlowBuilder builds, under Robolectric, against a local server whose
 * flow storage each test fills first. showFlow makes a real Activity and hands FlowBuilder a
 * parent whose listener records every callback as a string in events and every analytics entry as
 * JSON in analytics. It then attaches the resulting router below a bare root router and returns
 * the container that holds its view. The flow's own work runs off the main thread, so tests call
 * waitFor, which keeps running the paused main looper until the expected buttons or events appear.
 */
package com.fendetra.flowrunner.android.rib

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.fendetra.flowrunner.android.R
import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.dagger.FlowModule
import com.fendetra.flowrunner.mobile.FlowControllerTest
import com.fendetra.stubserver.FlowStorageState
import com.google.gson.JsonObject
import androidx.browser.customtabs.CustomTabsService
import com.uber.rib.core.Interactor
import com.uber.rib.core.Router
import com.fendetra.patientapp.core.config.OwnStandIn
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlowBuilderTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own OwnStandIn and
     * server, which stop closes again.
     */
    private val standIn = OwnStandIn()
    private val server = standIn.server
    /**
     * Listener callbacks are kept as short strings in arrival order, so a test can compare the
     * whole sequence with one assertEquals.
     */
    private val events = mutableListOf<String>()
    private val analytics = mutableListOf<JsonObject>()

    @After
    fun stop() = standIn.close()

    private class RootInteractor : Interactor<Any, RootRouter>(Any())

    /** Stands in for the screen that attaches the flow. */
    private class RootRouter : Router<RootInteractor>(RootInteractor()) {
        // attachChild is protected on Router; this opens it so showFlow can attach the flow
        // router, which is what starts the router's interactor.
        fun attach(child: Router<*>) = attachChild(child)
    }

    private val listener = object : FlowListener {
        override fun flowEmittedAnalyticsEntry(json: JsonObject) { analytics += json }
        override fun flowRequestsExternalBrowser(urlString: String) { events += "browser $urlString" }
        override fun flowFailedToLaunch() { events += "failed to launch" }
        override fun flowEncounteredErrors(errors: List<Exception>) { events += "errors" }
        override fun flowCompleted(status: String, output: Any?) { events += "completed $status" }
        override fun flowRequestsErrorBanner(message: String) { events += "banner $message" }
    }

    private lateinit var router: FlowRouter

    private fun showFlow(link: String): ViewGroup {
        val okHttp = OkHttpClient()
        val parent = object : FlowBuilder.ParentComponent {
            override val flowDependencies: FlowDependencies = R.layout.flowDependencies(FlowModule(), okHttp)
            override val flowListener: FlowListener = listener
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A zero animator scale makes animations end at once, so idling the looper shows each page
        // in its final state.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val container = FrameLayout(activity)
        activity.setContentView(container)

        router = FlowBuilder(parent).build(container, Configuration(link, "account-1", "patient-1", null))
        // The view joins the container before the router is attached, so screen.buttons() can find
        // whatever the flow draws.
        container.addView(router.view)
        RootRouter().attach(router)
        return container
    }

    /** Runs the main thread's work while the flow's worker thread and the stand-in answer. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Collects buttons depth first in child order, descending into every nested ViewGroup.
     */
    private fun ViewGroup.buttons(): List<Button> = (0 until childCount).map { getChildAt(it) }.flatMap {
        when (it) {
            is Button -> listOf(it)
            is ViewGroup -> it.buttons()
            else -> emptyList<Button>()
        }
    }

    @Test
    fun reportsAFlowThatCannotBeFetched() {
        // Nothing is stored under missing, so loading fails and flowFailedToLaunch must be the
        // only callback.
        showFlow("x-flow://missing")

        waitFor { events.isNotEmpty() }
        assertEquals(listOf("failed to launch"), events)
    }

    @Test
    fun loadsAFlowLinkWhoseIdIsNoHostName() {
        // EXIT_FLOW is stored under exit_2 although its JSON id is exit; host names don't allow
        // the underscore, yet the link must still reach this key.
        FlowStorageState.of(server).put("exit_2", EXIT_FLOW)
        val screen = showFlow("x-flow://exit_2")

        waitFor { screen.buttons().any { it.text == "OK" } }
    }

    @Test
    fun sendsTheWebModalToTheBrowserWithoutCustomTabs() {
        FlowStorageState.of(server).put("demo", FlowControllerTest.BOT_FLOW)
        showFlow("x-flow://demo")
        // With custom tabs unbindable, showWebModal is expected to fall back to the listener's
        // external browser and to call onDismiss before it returns.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        var closed = false

        router.interactor.Delegate().showWebModal("https://help.test/page") { closed = true }

        assertTrue(closed)
        assertEquals(listOf("browser https://help.test/page"), events)
    }

    @Test
    fun theBackButtonTakesThePagesExit() {
        FlowStorageState.of(server).put("exit", EXIT_FLOW)
        val screen = showFlow("exit")
        waitFor { screen.buttons().any { it.text == "OK" } }
        assertEquals(View.VISIBLE, screen.findViewById<View>(com.fendetra.patientapp.R.id.bot_header_button).visibility)

        // handleBackPress reports true and takes the page's EXIT_NAVIGATION action 1_1 to node 3,
        // whose result exited completes the flow.
        assertTrue(router.interactor.handleBackPress())
        waitFor { events.isNotEmpty() }

        assertEquals(listOf("completed exited"), events)
        // Every analytics entry names flowId exit, and the last one is an ACTION.
        assertEquals(listOf("exit"), analytics.map { it.get("flowId").asString }.distinct())
        assertEquals("ACTION", analytics.last().get("eventType").asString)
    }

    companion object {
        /**
         * One BotInput page with OK (1_0, to Result node 2, done) and an exit action (1_1, to
         * Result node 3, exited); each link appears both in the source's outputs and in the
         * target's inputs.
         */
        val EXIT_FLOW = """{"id":"exit","runners":["ANDROID_PATIENT_CLIENT"],
"parameters":{"LOCALE":{"type":"STRING","isNullable":false,"isMutable":false,"defaultValue":"en-US"}},
"nodes":[{"name":"BotInput","id":1,"data":{"type":"BotInput","label":"a","payload":{"body":["hi"],"localizations":{"hi":{"en-US":"Hello"},"ok":{"en-US":"OK"}},
"actions":[{"type":"PRIMARY","id":"1_0","payload":{"name":"ok","text":"ok","icon":"CHECK"}},{"type":"EXIT_NAVIGATION","id":"1_1","payload":{"name":"exit"}}]}},
"outputs":{"1_0":{"connections":[{"node":2,"data":{},"input":"act"}]},"1_1":{"connections":[{"node":3,"data":{},"input":"act"}]}}},
{"name":"Result","id":2,"data":{"type":"Result","label":"end","payload":{"actions":[{"type":"RESULT","id":"2_0","payload":{"name":"done"}}]}},
"inputs":{"act":{"connections":[{"node":1,"data":{},"output":"1_0"}]}}},
{"name":"Result","id":3,"data":{"type":"Result","label":"gone","payload":{"actions":[{"type":"RESULT","id":"3_0","payload":{"name":"exited"}}]}},
"inputs":{"act":{"connections":[{"node":1,"data":{},"output":"1_1"}]}}}]}"""
    }
}
