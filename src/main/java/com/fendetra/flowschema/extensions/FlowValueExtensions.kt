/*
 * Converts flow values to and from JSON. getTypedValue turns a FlowValue into a TypedValue (a
 * DataType plus a JsonElement), recursing into dictionaries and arrays. toFlowValue, toFlowArray
 * and toFlowDictionary read JSON back into FlowValues. When reading, unquoted booleans are tried
 * before numbers, numbers become NumberPrimitive only when they fit an Int, and other primitives
 * become strings. A value of an unknown kind is a fatal ProcessingError.
 */
package com.fendetra.flowschema.extensions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.ArrayValue
import com.fendetra.flowschema.models.shared.BooleanPrimitive
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.DictionaryValue
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.NullValue
import com.fendetra.flowschema.models.shared.NumberPrimitive
import com.fendetra.flowschema.models.shared.StringPrimitive
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * A dictionary's entries are converted by recursion and only their JSON values are kept, so each
 * entry's DataType is dropped.
 */
internal fun FlowValue.getTypedValue(): TypedValue =
    when (this) {
        is NullValue -> TypedValue(DataType.NULL, JsonNull)
        is StringPrimitive -> TypedValue(DataType.STRING, JsonPrimitive(this.value))
        is NumberPrimitive -> TypedValue(DataType.NUMBER, JsonPrimitive(this.value))
        is BooleanPrimitive -> TypedValue(DataType.BOOLEAN, JsonPrimitive(this.value))
        is DictionaryValue -> TypedValue(DataType.DICTIONARY, dictionaryToJsonElement(this.value.mapValues { it.value.getTypedValue().value }))
        is ArrayValue -> TypedValue(
            DataType.ARRAY,
            JsonArray(this.value.map {
                // Array elements are mapped straight to JSON rather than wrapped as TypedValues,
                // and nested dictionaries and arrays recurse the same way.
                when (it) {
                    is StringPrimitive -> JsonPrimitive(it.value)
                    is NumberPrimitive -> JsonPrimitive(it.value)
                    is BooleanPrimitive -> JsonPrimitive(it.value)
                    is DictionaryValue -> {
                        dictionaryToJsonElement(it.value.mapValues {
                            it.value.getTypedValue().value
                        })
                    }
                    is ArrayValue -> listToJsonElement(it.value.map { it.getTypedValue().value })
                    is NullValue -> JsonNull
                    else -> throw ProcessingError.Fatal("Found a non-primitive value in a Flow Array: $this")
                }
            })
        )
        else -> throw ProcessingError.Fatal("Unknown type")
    }

/**
 * The cast works only because toFlowValue returns a DictionaryValue for an object, and any other
 * result would throw ClassCastException.
 */
internal fun JsonObject.toFlowDictionary(): DictionaryValue =
    toFlowValue(this) as DictionaryValue

internal fun JsonArray.toFlowArray(): ArrayValue =
    ArrayValue(
        map {
            when {
                // Inside an array JsonNull is kept as a NullValue so positions are not lost.
                it is JsonNull -> NullValue()
                // The order of the cases matters: unquoted true becomes BooleanPrimitive(true),
                // but the quoted "true" has isString set and falls through to
                // StringPrimitive("true").
                it.getPrimitive()?.isString == false && it.getPrimitive()?.booleanOrNull != null -> BooleanPrimitive(it.getPrimitive()!!.boolean)
                // Only numbers that fit an Int count: 3 becomes NumberPrimitive(3), while 2.5 has
                // no intOrNull and ends up as StringPrimitive("2.5") in the next case.
                it.getPrimitive()?.isString == false && it.getPrimitive()?.intOrNull != null -> NumberPrimitive(it.getPrimitive()!!.int)
                it.getPrimitive()?.contentOrNull != null -> StringPrimitive(it.getPrimitive()!!.content)
                it.isObject() -> it.jsonObject.toFlowDictionary()
                it.isArray() -> it.jsonArray.toFlowArray()
                else -> NullValue()
            }
        }
    )

internal fun toFlowValue(jsonElement: JsonElement?): FlowValue? {
    // Null and JsonNull give Kotlin null, and the container cases below replace it with NullValue.
    if (jsonElement == null || jsonElement is JsonNull) return null

    return when {
        // As in toFlowArray, non-string booleans are checked before numbers, so a quoted "1" or
        // "false" stays a string.
        jsonElement.getPrimitive()?.isString == false && jsonElement.isBoolean() -> BooleanPrimitive(jsonElement.getPrimitive()?.booleanOrNull ?: true)
        jsonElement.getPrimitive()?.isString == false && jsonElement.isInt() -> NumberPrimitive(jsonElement.getPrimitive()?.intOrNull ?: 0)
        // Every other primitive becomes a StringPrimitive of its content.
        jsonElement.isPrimitive() -> StringPrimitive(jsonElement.getPrimitive()?.contentOrNull ?: "")
        // Null members are replaced by NullValue, so each key of the object and each position of
        // the array is kept.
        jsonElement.isObject() -> DictionaryValue(jsonElement.jsonObject.mapValues { toFlowValue(it.value) ?: NullValue() })
        jsonElement.isArray() -> ArrayValue(jsonElement.jsonArray.map { toFlowValue(it) ?: NullValue() })
        else -> throw ProcessingError.Fatal("Unexpected value in JsonElement: $jsonElement")
    }
}
