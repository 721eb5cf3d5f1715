/*
 * Drives FlowDriver through whole flows written as JSON by flowJson, checking the signal and
 * presentation model after each event. A driver first gets a FlowEvent, then a ParametersEvent
 * through the start helper, then ActionEvent, ResponseEvent and NavigationEvent values. Each
 * process call yields a driver whose signal tells the runner what is needed next: parameters, a
 * network response, a page or a result. The tests cover runner checks, localization and variable
 * substitution, network success and failure, router rule sets, child flows, modals, the loading
 * state and catalog checks. Processing errors are read from executor.errors.
 */
package com.fendetra.flowdriver

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.CatalogEvent
import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.events.NavigationEvent
import com.fendetra.flowdriver.events.ResponseEvent
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.logs.FlowRunnerEnvironment
import com.fendetra.flowdriver.presentation.BotInputPresentationModel
import com.fendetra.flowdriver.presentation.CustomModalPresentationModel
import com.fendetra.flowdriver.presentation.LoadingPresentationModel
import com.fendetra.flowdriver.presentation.WebModalPresentationModel
import com.fendetra.flowdriver.presentation.shared.NavigationAction
import com.fendetra.flowdriver.signals.CatalogSignal
import com.fendetra.flowdriver.signals.FlowSignal
import com.fendetra.flowdriver.signals.IncompleteCatalogSignal
import com.fendetra.flowdriver.signals.ParametersSignal
import com.fendetra.flowdriver.signals.PresentationSignal
import com.fendetra.flowdriver.signals.RequestSignal
import com.fendetra.flowdriver.signals.ResultSignal
import com.fendetra.flowschema.catalogs.FlowCatalog
import com.fendetra.flowschema.catalogs.network.GetPatientProfile
import com.fendetra.flowschema.catalogs.network.NetworkRequestCatalog
import com.fendetra.flowschema.catalogs.network.shared.Sex
import com.fendetra.flowschema.catalogs.parameter.ParameterCatalog
import com.fendetra.flowschema.models.FlowRunner
import com.fendetra.flowschema.models.actions.PrimaryAction
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResult
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.nodes.CustomModalNode
import com.fendetra.flowschema.models.shared.ArrayValue
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.flowschema.models.shared.NumberPrimitive
import com.fendetra.flowschema.models.shared.StringPrimitive
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowDriverTest {

    // A page greeting the patient, a network request for the profile, a page with the answer, and results.
    private val profileFlow = flowJson(
        "profile",
        TestNode(1, "BotInput", """{"body": ["hi"], "localizations": {"hi": {"en-US": "Hello ∆PATIENT_ID"}, "go": {"en-US": "Go"}, "x": {"en-US": "Exit"}},
            "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "go", "text": "go", "icon": "CHECK"}},
                        {"type": "EXIT_NAVIGATION", "id": "1_1", "payload": {"name": "exit"}}]}""",
            mapOf("1_0" to (2 to "act"), "1_1" to (5 to "act"))),
        TestNode(2, "Network", """{"localizations": {"offline": {"en-US": "No connection"}},
            "actions": [{"type": "NETWORK_REQUEST", "id": "2_0", "variableAssignments": {"name": "∆VALUE.firstName"},
                         "payload": {"name": "profile", "request": {"type": "GET_PATIENT_PROFILE", "data": {"patientId": "∆PATIENT_ID"}}}},
                        {"type": "NETWORK_REQUEST_FAILURE", "id": "2_1", "payload": {"name": "failed", "errorMessages": {"CONNECTION_ERROR": "offline"}}}]}""",
            mapOf("2_0" to (3 to "act"), "2_1" to (1 to "error"))),
        TestNode(3, "BotInput", """{"body": ["welcome"], "localizations": {"welcome": {"en-US": "Welcome {∆name}"}, "ok": {"en-US": "OK"}},
            "actions": [{"type": "PRIMARY", "id": "3_0", "valueTransform": {"type": "STRING", "value": "∆name"}, "payload": {"name": "ok", "text": "ok", "icon": "CHECK"}},
                        {"type": "BACK_NAVIGATION", "id": "3_1", "payload": {"name": "back"}}]}""",
            mapOf("3_0" to (4 to "act"), "3_1" to (1 to "back"))),
        TestNode(4, "Result", """{"actions": [{"type": "RESULT", "id": "4_0", "valueTransform": {"type": "STRING", "value": "∆name"}, "payload": {"name": "done", "value": {"type": "STRING"}}}]}"""),
        TestNode(5, "Result", """{"actions": [{"type": "RESULT", "id": "5_0", "payload": {"name": "exited"}}]}"""),
        parameters = """$LOCALE_PARAMETER, "PATIENT_ID": {"type": "STRING"}""",
    )

    /**
     * This is a getter, not a stored value, so each use builds and starts a new driver. That lets
     * one test take several separate paths from the first page. PATIENT_ID is "p-1", and start
     * adds LOCALE.
     */
    private val started get() = FlowDriver().start(profileFlow, mapOf("PATIENT_ID" to StringPrimitive("p-1")))

    /**
     * Answers whatever request the driver waits on by reusing the id of its RequestSignal; the
     * cast throws if the current signal is anything else. The trailing 4 follows the numbering the
     * tests give events in order: 1 for the flow, 2 for parameters, 3 for the first action.
     */
    private fun FlowDriver.respond(type: NetworkRequestResultType, response: GetPatientProfile.Response? = null) =
        process(ResponseEvent((signal as RequestSignal).id, NetworkRequestResult(type, response), 4))

    @Test
    fun loadsAFlowAndAsksForItsParameters() {
        // Only the FlowEvent is processed, so the driver stops at the parameters step. LOCALE is
        // still requested although the flow gives it a default value.
        val driver = FlowDriver().process(FlowEvent(profileFlow, ANDROID_DEVELOPMENT, 1))

        assertEquals(ParametersSignal(listOf(ParameterCatalog.LOCALE, ParameterCatalog.PATIENT_ID)), driver.signal)
        assertEquals("profile", driver.executor.flow!!.id)
        assertEquals(emptyList<Any>(), driver.executor.errors)
    }

    @Test
    fun refusesAFlowForAnotherRunner() {
        // Both flows have a single empty Result node and differ only in the runner list they
        // accept.
        val iosFlow = flowJson("ios", TestNode(1, "Result", """{"actions": []}"""), runners = "\"IOS_PATIENT_CLIENT\"")
        val kbFlow = flowJson("kb", TestNode(1, "Result", """{"actions": []}"""), runners = "\"KB_SERVICE\"")
        val production = FlowRunnerConfiguration(FlowRunner.ANDROID_PATIENT_CLIENT, "1.0", FlowRunnerEnvironment.PRODUCTION)

        // An iOS-only flow is refused even in development: the signal stays a FlowSignal and one
        // error names the unsupported runner.
        val refused = FlowDriver().process(FlowEvent(iosFlow, ANDROID_DEVELOPMENT, 1))
        assertTrue(refused.signal is FlowSignal)
        assertTrue(refused.executor.errors.single().message!!.contains("does not support specified FlowRunner"))
        // A KB_SERVICE flow still loads under the development configuration and asks for
        // parameters.
        assertTrue(FlowDriver().process(FlowEvent(kbFlow, ANDROID_DEVELOPMENT, 1)).signal is ParametersSignal)
        // Under production the same KB_SERVICE flow records exactly one error.
        assertEquals(1, FlowDriver().process(FlowEvent(kbFlow, production, 1)).executor.errors.size)
    }

    @Test
    fun entersTheFlowWithItsFirstPage() {
        val driver = started

        // The first page is node 1, and the PresentationSignal carries that node id.
        assertEquals(PresentationSignal(1, null), driver.signal)
        val page = driver.presentationModel as BotInputPresentationModel
        // ∆PATIENT_ID in the localized text is replaced by the parameter value, so "Hello
        // ∆PATIENT_ID" shows as "Hello p-1".
        assertEquals(listOf("Hello p-1"), page.messages)
        // The page offers EXIT because node 1 has an EXIT_NAVIGATION action; page 3 has
        // BACK_NAVIGATION instead.
        assertEquals(NavigationAction.EXIT, page.navigationAction)
        // The action's text key "go" is resolved through the localizations to "Go", while its name
        // stays "go".
        assertEquals(BotInputPresentationModel.Action("1_0", ActionType.PRIMARY, PrimaryAction.Payload("go", null, "Go", Icon.CHECK)), page.actions[0])
    }

    @Test
    fun drivesANetworkRoundTripToTheResult() {
        // The primary action leads into the network node, which renders no page. It emits a
        // RequestSignal keyed by its action id "2_0", with patientId resolved from ∆PATIENT_ID to
        // "p-1".
        val requested = started.process(ActionEvent("1_0", null, 3))
        assertEquals(RequestSignal("2_0", NetworkRequestCatalog.GET_PATIENT_PROFILE, GetPatientProfile.Request("p-1"), null), requested.signal)

        // On SUCCESS the variable assignment takes firstName "Ann" from the response into name.
        // Page 3 then renders "Welcome {∆name}" as "Welcome Ann".
        val answered = requested.respond(NetworkRequestResultType.SUCCESS, GetPatientProfile.Response("Ann", "Lee", "2000-01-01", Sex.FEMALE, "02139", "a@b.c"))
        assertEquals(PresentationSignal(3, null), answered.signal)
        assertEquals(listOf("Welcome Ann"), (answered.presentationModel as BotInputPresentationModel).messages)

        // Action 3_0 leads to result node 4, whose value transform reads ∆name. So the result
        // "done" carries the STRING "Ann".
        val finished = answered.process(ActionEvent("3_0", null, 5))
        assertEquals(ResultSignal("done", TypedValue(DataType.STRING, JsonPrimitive("Ann")), null), finished.signal)
    }

    @Test
    fun showsTheFailureMessageOnTheFailureOutput() {
        // CONNECTION_ERROR is listed in the failure action's errorMessages under the key
        // "offline". The failure output therefore returns to page 1, which shows "No connection"
        // in its error banner.
        val failed = started.process(ActionEvent("1_0", null, 3)).respond(NetworkRequestResultType.CONNECTION_ERROR)

        assertEquals(PresentationSignal(1, null), failed.signal)
        assertEquals(BotInputPresentationModel.ErrorBanner("No connection"), (failed.presentationModel as BotInputPresentationModel).errorBanner)
        // A failure type without a message is an error of the driver.
        val timedOut = started.process(ActionEvent("1_0", null, 3)).respond(NetworkRequestResultType.TIMEOUT)
        assertEquals("FlowDriver event processing error: Could not find localization key for failure type: TIMEOUT", timedOut.executor.errors.single().message)
    }

    @Test
    fun goesBackAndExitsThroughNavigationEvents() {
        // Reaches page 3 with only firstName set in the response.
        val answered = started.process(ActionEvent("1_0", null, 3))
            .respond(NetworkRequestResultType.SUCCESS, GetPatientProfile.Response(firstName = "Ann"))

        // BACK on page 3 follows its BACK_NAVIGATION output to page 1.
        assertEquals(PresentationSignal(1, null), answered.process(NavigationEvent(NavigationAction.BACK, 5)).signal)
        // EXIT on page 1 follows the EXIT_NAVIGATION output to result node 5, named "exited".
        assertEquals("exited", (started.process(NavigationEvent(NavigationAction.EXIT, 3)).signal as ResultSignal).name)
        // Page 1 has no BACK_NAVIGATION action, so a BACK event there finds nothing to follow and
        // leaves exactly one error.
        assertTrue(started.process(NavigationEvent(NavigationAction.BACK, 3)).executor.errors.single().message!!.contains("Could not find a NavigationAction"))
    }

    // A page asking a number, then a router: 18..64 adult (AND), 65 and over senior (OR), else minor (DEFAULT).
    private val ageFlow = flowJson(
        "age",
        TestNode(1, "BotInput", """{"body": [], "localizations": {"a": {"en-US": "Age"}},
            "actions": [{"type": "FREE_RESPONSE", "id": "1_0", "payload": {"name": "age", "placeholder": "a", "submitText": "a", "submitIcon": "CHECK"}}]}""",
            mapOf("1_0" to (2 to "act"))),
        TestNode(2, "Router", """{"actions": [
            {"type": "RULESET", "id": "2_0", "payload": {"name": "adult", "label": "adult", "operator": "AND", "rules": [{"operator": "AND", "functions": [
                {"evaluate": "∆VALUE", "comparator": "GreaterThanOrEQ", "value": 18}, {"evaluate": "∆VALUE", "comparator": "LESS_THAN", "value": 65}]}]}},
            {"type": "RULESET", "id": "2_1", "payload": {"name": "senior", "label": "senior", "operator": "OR", "rules": [{"operator": "OR", "functions": [
                {"evaluate": "∆VALUE", "comparator": "EQUALS", "value": 65}, {"evaluate": "∆VALUE", "comparator": "GREATER_THAN", "value": 65}]}]}},
            {"type": "RULESET", "id": "2_2", "payload": {"name": "minor", "label": "minor", "operator": "DEFAULT", "rules": []}}]}""",
            mapOf("2_0" to (3 to "act"), "2_1" to (4 to "act"), "2_2" to (5 to "act"))),
        TestNode(3, "Result", """{"actions": [{"type": "RESULT", "id": "3_0", "payload": {"name": "adult"}}]}"""),
        TestNode(4, "Result", """{"actions": [{"type": "RESULT", "id": "4_0", "payload": {"name": "senior"}}]}"""),
        TestNode(5, "Result", """{"actions": [{"type": "RESULT", "id": "5_0", "payload": {"name": "minor"}}]}"""),
    )

    /**
     * Starts a flow with only LOCALE, answers its first action with the given value, and returns
     * the result's name. It returns null when the driver stops on any other signal. The answer is
     * what the router's rules read as ∆VALUE.
     */
    private fun route(flow: String, answer: FlowValue) =
        (FlowDriver().start(flow).process(ActionEvent("1_0", answer, 3)).signal as? ResultSignal)?.name

    @Test
    fun evaluatesRouterRuleSets() {
        // Boundaries: 18 and 64 meet both adult rules, and 65 fails LESS_THAN 65 but meets
        // senior's EQUALS. 90 meets GREATER_THAN 65, and 17 fails both sets and falls to the
        // DEFAULT set.
        assertEquals("adult", route(ageFlow, NumberPrimitive(18)))
        assertEquals("adult", route(ageFlow, NumberPrimitive(64)))
        assertEquals("senior", route(ageFlow, NumberPrimitive(65)))
        assertEquals("senior", route(ageFlow, NumberPrimitive(90)))
        assertEquals("minor", route(ageFlow, NumberPrimitive(17)))
    }

    @Test
    fun comparesNumbersWithADecimalOperand() {
        // The lower bound becomes strictly greater than 17.5. An answer of 18 > 17.5 still reaches
        // adult and 17 does not, so an integer answer compares against a decimal operand.
        val flow = ageFlow.replace("\"GreaterThanOrEQ\", \"value\": 18", "\"GREATER_THAN\", \"value\": 17.5")
        assertEquals("adult", route(flow, NumberPrimitive(18)))
        assertEquals("minor", route(flow, NumberPrimitive(17)))
    }

    @Test
    fun comparesStringsAndArraysByInclusion() {
        // The adult set now requires the answer to include "b" and not include "z". The senior set
        // still compares by magnitude with 65.
        val flow = ageFlow.replace("\"GreaterThanOrEQ\", \"value\": 18", "\"INCLUDES\", \"value\": \"b\"")
            .replace("\"LESS_THAN\", \"value\": 65", "\"DOES_NOT_INCLUDE\", \"value\": \"z\"")
        // Worked cases: "abc" holds "b" and no "z", and the array holds the element "b". "xyz"
        // lacks "b", and its length 3 is neither equal to nor greater than 65, so it reaches
        // minor.
        assertEquals("adult", route(flow, StringPrimitive("abc")))
        assertEquals("adult", route(flow, ArrayValue(listOf(StringPrimitive("a"), StringPrimitive("b")))))
        assertEquals("minor", route(flow, StringPrimitive("xyz")))
        // Rule sets are evaluated in turn: an array meets a magnitude comparator in the second one.
        assertEquals("FlowDriver event processing error: Array type does not support magnitude comparators",
            FlowDriver().start(flow).process(ActionEvent("1_0", ArrayValue(listOf(StringPrimitive("a"))), 3)).executor.errors.single().message)
        // A string compared by magnitude compares its length; EQUALS on a number type goes by value.
        assertEquals("senior", route(flow.replace("\"EQUALS\", \"value\": 65", "\"GREATER_THAN\", \"value\": \"2\""), StringPrimitive("xyz")))
    }

    @Test
    fun runsAChildFlowAndReturnsItsResultToTheParent() {
        // The child asks for a free response and ends in the result "named", which carries a
        // STRING.
        val child = flowJson(
            "child",
            TestNode(1, "BotInput", """{"body": ["q"], "localizations": {"q": {"en-US": "Name?"}, "s": {"en-US": "Send"}},
                "actions": [{"type": "FREE_RESPONSE", "id": "1_0", "payload": {"name": "n", "placeholder": "q", "submitText": "s", "submitIcon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "Result", """{"actions": [{"type": "RESULT", "id": "2_0", "payload": {"name": "named", "value": {"type": "STRING"}}}]}"""),
        )
        // The parent's ChildFlow node embeds the whole child JSON under "flow". Its result output
        // 2_0 leads to the parent's result node 3.
        val parent = flowJson(
            "parent",
            TestNode(1, "BotInput", """{"body": [], "localizations": {"go": {"en-US": "Go"}},
                "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "go", "text": "go", "icon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "ChildFlow", """{"actions": [{"type": "RESULT", "id": "2_0", "payload": {"name": "childDone"}}], "flow": $child}""",
                mapOf("2_0" to (3 to "act"))),
            TestNode(3, "Result", """{"actions": [{"type": "RESULT", "id": "3_0", "payload": {"name": "done", "value": {"type": "STRING"}}}]}"""),
        )

        val inChild = FlowDriver().start(parent).process(ActionEvent("1_0", null, 3))
        // Entering the child raises level from 0 to 1, and the child's first page is the one
        // presented.
        assertEquals(1, inChild.level)
        assertEquals(PresentationSignal(9911, null), inChild.signal)
        assertEquals(listOf("Name?"), (inChild.presentationModel as BotInputPresentationModel).messages)

        // Answering the child's free response with "Ann" finishes the child and returns to level
        // 0. The parent then ends on "done" with that same value.
        val finished = inChild.process(ActionEvent("1_0", StringPrimitive("Ann"), 4))
        assertEquals(0, finished.level)
        assertEquals(ResultSignal("done", TypedValue(DataType.STRING, JsonPrimitive("Ann")), null), finished.signal)
    }

    @Test
    fun showsModalsOverThePage() {
        val flow = flowJson(
            "modal",
            TestNode(1, "BotInput", """{"body": [], "localizations": {"w": {"en-US": "Why?"}, "h": {"en-US": "Help"}},
                "actions": [{"type": "SECONDARY", "id": "1_0", "payload": {"name": "why", "text": "w"}},
                            {"type": "SECONDARY", "id": "1_1", "payload": {"name": "help", "text": "h"}}]}""",
                mapOf("1_0" to (2 to "act"), "1_1" to (3 to "act"))),
            TestNode(2, "CustomModal", """{"type": "SSN_EXPLANATION", "actions": [{"type": "CLOSE_MODAL_NAVIGATION", "id": "2_0", "payload": {"name": "close"}}]}""",
                mapOf("2_0" to (1 to "close"))),
            TestNode(3, "WebModal", """{"url": "https://help.example", "actions": [{"type": "CLOSE_MODAL_NAVIGATION", "id": "3_0", "payload": {"name": "close"}}]}""",
                mapOf("3_0" to (1 to "close"))),
        )
        // Both modal checks below process an event on this same started driver.
        val page = FlowDriver().start(flow)

        // The custom modal does not replace the page; it appears as modalPresentation on page 1's
        // BotInput model.
        val custom = (page.process(ActionEvent("1_0", null, 3)).presentationModel as BotInputPresentationModel).modalPresentation as CustomModalPresentationModel
        assertEquals(CustomModalNode.Type.SSN_EXPLANATION, custom.type)
        val web = page.process(ActionEvent("1_1", null, 3))
        // The web modal's model lists its one CLOSE_MODAL_NAVIGATION action.
        assertEquals(ActionType.CLOSE_MODAL_NAVIGATION, ((web.presentationModel as BotInputPresentationModel).modalPresentation as WebModalPresentationModel).actions.single().type)
        // Closing follows output 3_0 back to node 1, where the page model carries no modal.
        assertEquals(null, (web.process(ActionEvent("3_0", null, 4)).presentationModel as BotInputPresentationModel).modalPresentation)
    }

    @Test
    fun showsLoadingUntilAPageIsReached() {
        val flow = flowJson(
            "net",
            TestNode(1, "Network", """{"localizations": {}, "actions": [{"type": "NETWORK_REQUEST", "id": "1_0",
                "payload": {"name": "h", "request": {"type": "SET_MEDICAL_HISTORY", "data": {"condition": "asthma", "diagnosedDate": 5, "addedDate": 6}}}}]}"""),
        )
        // The first node is a network node with no outputs, so no page has been reached yet.
        val driver = FlowDriver().start(flow)
        // While the request is pending and no page exists, the presentation model is the loading
        // one.
        assertEquals(LoadingPresentationModel(), driver.presentationModel)
        assertEquals(NetworkRequestCatalog.SET_MEDICAL_HISTORY, (driver.signal as RequestSignal).type)
    }

    @Test
    fun checksTheRunnersCatalog() {
        val parameters = listOf("PATIENT", "ENCOUNTERED_MEDICATIONS", "DOSE_SPOT", "INITIAL_COMPLAINT", "LOCATION", "OBSERVATION_SOURCES", "OBSERVATION_TYPES", "PLATFORM")
        val requests = NetworkRequestCatalog.values().drop(7).map { it.key }
        // With debug set, the driver starts by asking for the runner's catalog.
        val driver = FlowDriver(debug = true)
        assertTrue(driver.signal is CatalogSignal)

        val complete = driver.process(CatalogEvent(FlowRunner.ANDROID_PATIENT_CLIENT, mapOf(FlowCatalog.PARAMETER to parameters, FlowCatalog.NETWORK_REQUEST to requests), 1))
        // A complete catalog moves the driver on to a FlowSignal.
        assertTrue(complete.signal is FlowSignal)

        // A second catalog is processed from driver, this time leaving out "PATIENT".
        val incomplete = driver.process(CatalogEvent(FlowRunner.ANDROID_PATIENT_CLIENT, mapOf(FlowCatalog.PARAMETER to parameters.drop(1), FlowCatalog.NETWORK_REQUEST to requests), 1))
        // The incomplete signal lists each catalog's missing keys: PATIENT for parameters and none
        // for network requests.
        assertEquals(IncompleteCatalogSignal(null, mapOf(FlowCatalog.PARAMETER to listOf("PATIENT"), FlowCatalog.NETWORK_REQUEST to emptyList())), incomplete.signal)
        assertEquals(1, incomplete.executor.errors.size)
    }
}
