/*
 * Tests FlowController with no Android in the way: one RecordingDelegate serves as both its
 * FlowDelegate and its FlowNetworkDelegate. It turns each screen call into a string in calls and
 * keeps each network request with its callback, so the test can answer it later. start hands the
 * flow JSON to the controller as a FlowEvent, and the assertions right after it rely on the
 * controller reporting before addEvent returns. Tests then press the recorded inputs or fire the
 * stored callbacks and check what follows; the companion's flows also serve the Android tests.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.TestNode
import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.flowJson
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.logs.FlowRunnerEnvironment
import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.PostEncounterEvents
import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.models.FlowRunner
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.TypedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowControllerTest {

    /**
     * The runner that every controller and FlowEvent in these tests is built with.
     */
    private val runner = FlowRunnerConfiguration(FlowRunner.ANDROID_PATIENT_CLIENT, "1.0", FlowRunnerEnvironment.DEVELOPMENT)

    /** Records the controller's calls and loads the flow it is given. */
    private class RecordingDelegate(val flow: String?) : FlowDelegate, FlowNetworkDelegate {
        val calls = mutableListOf<String>()
        // Replaced on each page, so it holds the inputs of the latest page.
        var inputs: List<Inputs> = emptyList()
        // Requests wait here unanswered until a test invokes the stored callback with a result
        // type.
        val medicalRequests = mutableListOf<Pair<SetMedicalHistory.Request, (NetworkRequestResultType) -> Unit>>()
        val eventPosts = mutableListOf<Pair<PostEncounterEvents.Request, (NetworkRequestResultType) -> Unit>>()

        override fun loadFlow(response: LoadFlowResponse) {
            calls += "loadFlow"
            flow?.let { response.success(it) }
        }
        override fun loadParameters() = Parameters("account-1", "patient-1", FlowRunner.ANDROID_PATIENT_CLIENT, null, Locale.ENGLISH_US)
        override fun showLoadingScreen() { calls += "loading" }
        override fun showErrorBanner(message: String) { calls += "banner $message" }
        override fun showBotPage(messages: List<String>, inputs: List<Inputs>) {
            calls += "page $messages"
            this.inputs = inputs
        }
        override fun showWebModal(url: String, onDismiss: () -> Unit) { calls += "web $url" }
        override fun configureHeaderButton(type: HeaderButtonType, onClick: () -> Unit) { calls += "header $type" }
        // Ignored here; tests read the controller's debugLogBuffer instead.
        override fun logEvents(logs: List<Log>) {}
        override fun abnormalTermination(errors: List<ProcessingError>) { calls += "errors ${errors.size}" }
        override fun flowEndedWithResult(result: String, value: TypedValue?) { calls += "result $result" }
        override fun postEncounterEventsRequest(request: PostEncounterEvents.Request, callback: (NetworkRequestResultType) -> Unit) {
            eventPosts += request to callback
        }
        override fun makeMedicalRequest(request: SetMedicalHistory.Request, callback: (NetworkRequestResultType) -> Unit) {
            medicalRequests += request to callback
        }
    }

    private fun start(delegate: RecordingDelegate, flow: String) =
        FlowController(delegate, delegate, runner).apply { addEvent(FlowEvent(flow, runner, 0)) }

    @Test
    fun runsABotPageToItsResult() {
        val delegate = RecordingDelegate(null)
        val controller = start(delegate, BOT_FLOW)

        // Loading comes first, then the header button (NONE for this page), then the page with hi
        // localized.
        assertEquals(listOf("loading", "header NONE", "page [Hello]"), delegate.calls)
        val button = delegate.inputs.single() as Inputs.PrimaryAction
        assertEquals("OK", button.text)

        // Follows 1_0 to Result node 2, whose name done is reported as the result.
        button.onClick()
        assertEquals("result done", delegate.calls.last())
        assertTrue(controller.debugLogBuffer.any { it.contains("Selected primary button: OK. ID: 1_0") })
        assertTrue(controller.debugLogBuffer.any { it.contains("Flow ended with result: done") })
    }

    @Test
    fun feedsThePostedEncounterEventsResultBack() {
        val delegate = RecordingDelegate(null)
        // Swaps the medical request for an event post by plain text replacement, so
        // MEDICAL_REQUEST must appear verbatim in NETWORK_FLOW.
        start(delegate, NETWORK_FLOW.replace(MEDICAL_REQUEST, """{"type":"POST_ENCOUNTER_EVENTS","data":{"encounterId":"e-1","eventSequence":3}}"""))

        val (request, callback) = delegate.eventPosts.single()
        assertEquals("e-1" to 3, request.encounterId to request.eventSequence)
        // SUCCESS takes 1_0 to node 2, so exactly one result, saved, is reported.
        callback(NetworkRequestResultType.SUCCESS)
        assertEquals(listOf("result saved"), delegate.calls.filter { it.startsWith("result") })
    }

    @Test
    fun aFailedRequestReturnsToThePageWithItsErrorBanner() {
        val delegate = RecordingDelegate(null)
        start(delegate, flowJson("retry",
            TestNode(1, "BotInput", """{"body": ["hi"], "localizations": {"hi": {"en-US": "Hello"}, "s": {"en-US": "Save"}},
                "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "save", "text": "s", "icon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "Network", """{"localizations": {"err": {"en-US": "Try again"}}, "actions": [
                {"type": "NETWORK_REQUEST", "id": "2_0", "payload": {"name": "save", "request": $MEDICAL_REQUEST}},
                {"type": "NETWORK_REQUEST_FAILURE", "id": "2_1", "payload": {"name": "fail", "errorMessages": {"CONNECTION_ERROR": "err"}}}]}""",
                mapOf("2_0" to (3 to "act"), "2_1" to (1 to "error"))),
            TestNode(3, "Result", """{"actions": [{"type": "RESULT", "id": "3_0", "payload": {"name": "saved"}}]}""")))

        (delegate.inputs.single() as Inputs.PrimaryAction).onClick()
        // CONNECTION_ERROR maps through errorMessages to err, which reads Try again; 2_1 leads
        // back to node 1's error input, and the banner is the last call.
        delegate.medicalRequests.single().second(NetworkRequestResultType.CONNECTION_ERROR)
        assertEquals("banner Try again", delegate.calls.last())
    }

    @Test
    fun aFlowThatDoesNotParseEndsInErrors() {
        val delegate = RecordingDelegate(null)
        start(delegate, "{not a flow")

        // A parse failure yields a single error and no other call, not even loading.
        assertEquals(listOf("errors 1"), delegate.calls)
    }

    companion object {
        /**
         * JSON fragment shared by both flows: a non-null, immutable LOCALE parameter that defaults
         * to en-US.
         */
        private const val PARAMETERS =
            """"parameters":{"LOCALE":{"type":"STRING","isNullable":false,"isMutable":false,"defaultValue":"en-US"}}"""

        /**
         * One page with an OK button (1_0) leading to Result node 2 named done; the Android tests
         * load it too.
         */
        val BOT_FLOW = """{"id":"demo","runners":["ANDROID_PATIENT_CLIENT"],$PARAMETERS,
"nodes":[{"name":"BotInput","id":1,"data":{"type":"BotInput","label":"a","payload":{"body":["hi"],"localizations":{"hi":{"en-US":"Hello"},"ok":{"en-US":"OK"}},
"actions":[{"type":"PRIMARY","id":"1_0","payload":{"name":"ok","text":"ok","icon":"CHECK"}}]}},"outputs":{"1_0":{"connections":[{"node":2,"data":{},"input":"act"}]}}},
{"name":"Result","id":2,"data":{"type":"Result","label":"end","payload":{"actions":[{"type":"RESULT","id":"2_0","payload":{"name":"done"}}]}},
"inputs":{"act":{"connections":[{"node":1,"data":{},"output":"1_0"}]}}}]}"""

        private const val MEDICAL_REQUEST = """{"type":"SET_MEDICAL_HISTORY","data":{"condition":"asthma"}}"""

        /**
         * A flow that starts on a Network node: success (1_0) ends in result saved, failure (1_1)
         * in result failed.
         */
        val NETWORK_FLOW = """{"id":"history","runners":["ANDROID_PATIENT_CLIENT"],$PARAMETERS,
"nodes":[{"name":"Network","id":1,"data":{"type":"Network","label":"save","payload":{"localizations":{"err":{"en-US":"Try again"}},
"actions":[{"type":"NETWORK_REQUEST","id":"1_0","payload":{"name":"save","request":$MEDICAL_REQUEST}},
{"type":"NETWORK_REQUEST_FAILURE","id":"1_1","payload":{"name":"fail","errorMessages":{"CONNECTION_ERROR":"err","UNKNOWN_ERROR":"err","TIMEOUT":"err"}}}]}},
"outputs":{"1_0":{"connections":[{"node":2,"data":{},"input":"act"}]},"1_1":{"connections":[{"node":3,"data":{},"input":"act"}]}}},
{"name":"Result","id":2,"data":{"type":"Result","label":"ok","payload":{"actions":[{"type":"RESULT","id":"2_0","payload":{"name":"saved"}}]}},
"inputs":{"act":{"connections":[{"node":1,"data":{},"output":"1_0"}]}}},
{"name":"Result","id":3,"data":{"type":"Result","label":"no","payload":{"actions":[{"type":"RESULT","id":"3_0","payload":{"name":"failed"}}]}},
"inputs":{"act":{"connections":[{"node":1,"data":{},"output":"1_1"}]}}}]}"""
    }
}
