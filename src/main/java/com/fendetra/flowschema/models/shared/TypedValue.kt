/*
 * Pairs a declared DataType with a raw JSON element and turns it into the matching FlowValue.
 * Whenever the JSON shape does not fit the declared type, it falls back to NullValue rather than
 * failing.
 */
package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getPrimitive
import com.fendetra.flowschema.extensions.isArray
import com.fendetra.flowschema.extensions.isObject
import com.fendetra.flowschema.extensions.toFlowArray
import com.fendetra.flowschema.extensions.toFlowValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

@Serializable
data class TypedValue(
    val type: DataType,
    val value: JsonElement,
) {
    @Throws(ProcessingError.Fatal::class)
    fun getFlowValue(): FlowValue {
        return when(type) {
            // A primitive whose content is not a boolean, or a non-primitive element, yields
            // NullValue.
            DataType.BOOLEAN ->
                value.getPrimitive()?.booleanOrNull?.let { BooleanPrimitive(it) }
                    ?: NullValue()
            DataType.DICTIONARY ->
                if (value.isObject()) {
                    toFlowValue(value.jsonObject) as DictionaryValue
                } else {
                    NullValue()
                }
            DataType.ARRAY ->
                if (value.isArray()) {
                    value.jsonArray.toFlowArray()
                } else {
                    NullValue()
                }
            // intOrNull takes only whole numbers in Int range, so 2.5 or a value past
            // Int.MAX_VALUE becomes NullValue.
            DataType.NUMBER ->
                value.getPrimitive()?.intOrNull?.let { NumberPrimitive(it) }
                    ?: NullValue()
            // contentOrNull returns the text of any non-null primitive, so the number 5 becomes
            // "5" while JSON null gives NullValue.
            DataType.STRING ->
                value.getPrimitive()?.contentOrNull?.let { StringPrimitive(it) }
                    ?: NullValue()
            DataType.NULL -> NullValue()
        }
    }
}
