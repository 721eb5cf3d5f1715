/*
 * Checks two pieces: the markup parsers that turn tagged strings into spans, and the analytics log
 * built from an executor's recorded events. One Log is made per recorded event from the flow id,
 * the executor's uuid and the runner's variant and version. It is then encoded with
 * JSON_CONFIGURATION, and its event is decoded back with EventSerializer.
 */
package com.fendetra.flowdriver

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.EventSerializer
import com.fendetra.flowdriver.logs.FlowRunnerVariant
import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowdriver.parser.FunctionParser
import com.fendetra.flowdriver.parser.InnerLinkSpan
import com.fendetra.flowdriver.parser.Span
import com.fendetra.flowdriver.parser.TextParser
import com.fendetra.flowschema.JSON_CONFIGURATION
import com.fendetra.flowschema.models.shared.NumberPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class RichTextAndLogTest {

    @Test
    fun parsesRichTextIntoSpans() {
        // Tags work in pairs: BOLD wraps plain text, and LINK may hold italic runs as
        // InnerLinkSpan values. The last <BOLD> has no closing partner, so it stays in the text as
        // written.
        assertEquals(
            listOf(
                Span.Text("Hi "),
                Span.Bold(Span.Text("you")),
                Span.Text(", "),
                Span.Link(InnerLinkSpan.Text("see "), InnerLinkSpan.Italic(listOf(InnerLinkSpan.Text("terms")))),
                Span.Text(" <BOLD>open"),
            ),
            TextParser().parse("Hi <BOLD>you<BOLD>, <LINK>see <ITALIC>terms<ITALIC><LINK> <BOLD>open"),
        )
        // An <FX> pair wraps its content in a Function span, kept as plain text.
        assertEquals(listOf(Span.Text("= "), Span.Function(Span.Text("2 * 3"))), FunctionParser().parse("= <FX>2 * 3<FX>"))
    }

    @Test
    fun writesAnalyticsLogRecordsForTheEvents() {
        // The flow answers its free response with 7 and then reaches its result node.
        val driver = FlowDriver().start(flowJson(
            "logged",
            TestNode(1, "BotInput", """{"body": [], "localizations": {"n": {"en-US": "N"}},
                "actions": [{"type": "FREE_RESPONSE", "id": "1_0", "payload": {"name": "n", "placeholder": "n", "submitText": "n", "submitIcon": "CHECK"}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "Result", """{"actions": [{"type": "RESULT", "id": "2_0", "payload": {"name": "done"}}]}"""),
        )).process(ActionEvent("1_0", NumberPrimitive(7), 3))

        val executor = driver.executor
        val runner = executor.runner!!
        val logs = executor.events.map { Log(executor.flow!!.id, executor.uuid, FlowRunnerVariant(runner.variant, runner.version), it.eventType, it) }
        // Entries are recorded in order, so logs[2] is the ACTION for "1_0".
        assertEquals(listOf("FLOW", "PARAMETERS", "ACTION", "ACTION"), logs.map { it.eventType.name })

        val record = JSON_CONFIGURATION.encodeToJsonElement(Log.serializer(), logs[2]).jsonObject
        assertEquals("logged", record["flowId"]!!.jsonPrimitive.content)
        // The encoded record nests the event as an object, so its id is a field inside "event".
        assertEquals("1_0", record["event"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        // Decoding that nested event with EventSerializer gives back an equal event.
        assertEquals(logs[2].event, JSON_CONFIGURATION.decodeFromJsonElement(EventSerializer, record["event"]!!))
    }
}
