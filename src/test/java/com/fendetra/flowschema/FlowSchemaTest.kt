/*
 * Checks the flow schema layer directly: a flow built by flowJson decodes into Flow and encodes
 * back to an equal value. ∆ variables and {…} expressions resolve against a map of named
 * TypedValues. Strings that look like numbers or booleans stay strings, and action payloads and
 * table rows compile into display text. Every encode and decode uses JSON_CONFIGURATION, so both
 * directions share one setup.
 */
package com.fendetra.flowschema

import com.fendetra.flowdriver.TestNode
import com.fendetra.flowdriver.flowJson
import com.fendetra.flowschema.catalogs.network.GetPatientProfile
import com.fendetra.flowschema.catalogs.network.ResponseShapeSerializer
import com.fendetra.flowschema.catalogs.network.shared.Sex
import com.fendetra.flowschema.extensions.compileValue
import com.fendetra.flowschema.extensions.evaluateExpression
import com.fendetra.flowschema.extensions.evaluateVariable
import com.fendetra.flowschema.extensions.toTypedValue
import com.fendetra.flowschema.models.Flow
import com.fendetra.flowschema.models.actions.FeatureRow
import com.fendetra.flowschema.models.actions.LineItemRow
import com.fendetra.flowschema.models.actions.PrimaryAction
import com.fendetra.flowschema.models.actions.Table
import com.fendetra.flowschema.models.actions.TableAction
import com.fendetra.flowschema.models.nodes.BotInputNode
import com.fendetra.flowschema.models.shared.ArrayValue
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.DictionaryValue
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.StringPrimitive
import com.fendetra.flowschema.models.shared.TypedValue
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FlowSchemaTest {

    /**
     * user is a dictionary with name Ann and tags [a, b]; count is the number 3.
     */
    private val values = mapOf(
        "user" to Json.parseToJsonElement("""{"name": "Ann", "tags": ["a", "b"]}""").toTypedValue(),
        "count" to TypedValue(DataType.NUMBER, JsonPrimitive(3)),
    )

    @Test
    fun parsesAFlowAndWritesItBack() {
        val json = flowJson(
            "demo",
            TestNode(1, "BotInput", """{"body": ["hi"], "localizations": {"hi": {"en-US": "Hello"}, "ok": {"en-US": "OK"}, "t": {"en-US": "Plan"}},
                "actions": [{"type": "PRIMARY", "id": "1_0", "payload": {"name": "ok", "text": "ok", "icon": "CHECK"}},
                            {"type": "TABLE", "id": "1_1", "payload": {"name": "plan", "table": {"title": "t", "rows": [{"type": "FEATURE", "title": "t", "icon": "CART"}]}}}]}""",
                mapOf("1_0" to (2 to "act"))),
            TestNode(2, "Result", """{"actions": [{"type": "RESULT", "id": "2_0", "payload": {"name": "done"}}]}"""),
        )
        val flow = JSON_CONFIGURATION.decodeFromString(Flow.serializer(), json)

        val page = flow.nodes[0].data as BotInputNode
        // Parsing leaves the text as its localization key ok, and the second field, absent in the
        // JSON, decodes to null.
        assertEquals(PrimaryAction.Payload("ok", null, "ok", Icon.CHECK), page.payload.actions[0].payload)
        // The row's second field, absent in the JSON, decodes to null as well.
        assertEquals(FeatureRow("t", null, Icon.CART), (page.payload.actions[1] as TableAction).payload.table.rows[0])
        // Node 2's act input points back to node 1.
        assertEquals(1, flow.nodes[1].inputs["act"]!!.connections[0].node)
        assertEquals(flow, JSON_CONFIGURATION.decodeFromString(Flow.serializer(), JSON_CONFIGURATION.encodeToString(Flow.serializer(), flow)))
    }

    @Test
    fun resolvesVariablesExpressionsAndLocalizedStrings() {
        // {∆user.name} is replaced inside the text, so Hi {∆user.name}! gives Hi Ann!.
        assertEquals(TypedValue(DataType.STRING, JsonPrimitive("Hi Ann!")), evaluateExpression("Hi {∆user.name}!", values))
        // Indexes are zero-based: tags[1] is b.
        assertEquals(TypedValue(DataType.STRING, JsonPrimitive("b")), evaluateVariable("∆user.tags[1]", values))
        // A string that is nothing but a variable compiles to that variable's value and keeps its
        // NUMBER type rather than becoming a string.
        assertEquals(values["count"], TypedValue(DataType.STRING, JsonPrimitive("∆count")).compileValue(values))
        // One unknown variable makes the whole expression null.
        assertNull(evaluateExpression("Hi {∆nobody}", values))

        // Converting to a flow value and back returns the original TypedValue.
        val flowValue = values.getValue("user").getFlowValue() as DictionaryValue
        assertEquals(StringPrimitive("Ann"), flowValue.value["name"])
        assertEquals(values["user"], flowValue.getTypedValue())

        val localizations = mapOf("greet" to mapOf("en-US" to "Hello {∆user.name}, you have ∆count", "es-MX" to "Hola"))
        // Both forms resolve in one string: {∆user.name} gives Ann and a bare ∆count gives 3.
        assertEquals("Hello Ann, you have 3", getLocalizedString(localizations, "greet", Locale.ENGLISH_US, values))
        // The locale picks its own entry.
        assertEquals("Hola", getLocalizedString(localizations, "greet", Locale.SPANISH_MEXICO, values))
        assertNull(getLocalizedString(localizations, "missing", Locale.ENGLISH_US, values))
    }

    @Test
    fun keepsStringsThatLookLikeNumbersOrBooleans() {
        // After a TypedValue round trip, 5, true and 02139 must stay strings; as a number, 02139
        // would lose its leading zero.
        val array = ArrayValue(listOf(StringPrimitive("5"), StringPrimitive("true")))
        val dictionary = DictionaryValue(mapOf("zip" to StringPrimitive("02139"), "list" to array))

        assertEquals(array, array.getTypedValue().getFlowValue())
        assertEquals(dictionary, dictionary.getTypedValue().getFlowValue())
    }

    @Test
    fun compilesActionPayloadsAndTableRowsForDisplay() {
        val localizations = mapOf(
            "ok" to mapOf("en-US" to "OK ∆count"),
            "title" to mapOf("en-US" to "Your plan"),
            "row" to mapOf("en-US" to "Visits"),
            "price" to mapOf("en-US" to "{∆count} USD"),
        )
        // compiled swaps the key ok for OK ∆count and resolves it to OK 3; name and icon are
        // unchanged.
        val primary = PrimaryAction.Payload("ok", null, "ok", Icon.CHECK).compiled(localizations, Locale.ENGLISH_US, values)
        assertEquals(PrimaryAction.Payload("ok", null, "OK 3", Icon.CHECK), primary)

        // The table title, row titles and row subtitles are all localized and resolved, for
        // feature and line item rows alike, so price gives 3 USD.
        val table = TableAction.Payload("plan", null, Table("title", listOf(FeatureRow("row", "price"), LineItemRow("row", "price"))))
            .compiled(localizations, Locale.ENGLISH_US, values) as TableAction.Payload
        assertEquals(Table("Your plan", listOf(FeatureRow("Visits", "3 USD"), LineItemRow("Visits", "3 USD"))), table.table)
    }

    @Test
    fun readsBackAPatientProfileResponse() {
        val profile = GetPatientProfile.Response("Ann", "Lee", "2000-01-01", Sex.FEMALE, "02139", "a@b.c")

        // A profile response survives encoding and decoding through ResponseShapeSerializer.
        assertEquals(profile, JSON_CONFIGURATION.decodeFromString(ResponseShapeSerializer, JSON_CONFIGURATION.encodeToString(ResponseShapeSerializer, profile)))
    }
}
