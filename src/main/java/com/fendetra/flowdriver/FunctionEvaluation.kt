package com.fendetra.flowdriver

import com.fendetra.flowdriver.factories.evalExp
import com.fendetra.flowdriver.parser.FunctionParser
import com.fendetra.flowdriver.parser.Span
import com.fendetra.flowdriver.parser.tags.Tag
import com.fendetra.flowschema.extensions.evaluateExpression
import com.fendetra.flowschema.extensions.getPrimitive
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Evaluates the <FX> functions in the strings of this element: the text between the tags has its
 * variables resolved against [values] and its arithmetic worked out by evalExp. Strings without
 * <FX> are kept as they are.
 */
internal fun JsonElement.evaluateFunctions(values: Map<String, TypedValue>): JsonElement = when (this) {
    is JsonObject -> JsonObject(mapValues { it.value.evaluateFunctions(values) })
    is JsonArray -> JsonArray(map { it.evaluateFunctions(values) })
    is JsonPrimitive -> if (isString && content.contains(Tag.FUNCTION.symbol)) {
        JsonPrimitive(FunctionParser().parse(content).joinToString("") { span ->
            when (span) {
                is Span.Function -> evalExp(span.spans.joinToString("") { (it as? Span.Text)?.text.orEmpty() }.let { expression ->
                    evaluateExpression(expression, values)?.value?.getPrimitive()?.contentOrNull ?: expression
                })
                is Span.Text -> span.text
                else -> ""
            }
        })
    } else this
}
