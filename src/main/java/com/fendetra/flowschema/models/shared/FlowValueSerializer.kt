/*
 * Converts FlowValue instances to and from JSON, dispatching on the concrete class when writing
 * and on the object's "type" field when reading. Writing hands each value to its own class's
 * serializer. Reading requires a JSON decoder and decodes the whole element as an object. It then
 * decodes that object again with the serializer that matches the type name. Non-JSON decoders and
 * non-object elements fail with a Fatal error, and unknown or absent types fail with a Critical
 * one.
 */
package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getPrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object FlowValueSerializer : KSerializer<FlowValue> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlowValue", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FlowValue) {
        // Each branch delegates to the concrete class's serializer, so the written shape is
        // whatever that class's serializer produces.
        when (value) {
            is NullValue -> encoder.encodeSerializableValue(NullValue.serializer(), value)
            is BooleanPrimitive -> encoder.encodeSerializableValue(BooleanPrimitive.serializer(), value)
            is NumberPrimitive -> encoder.encodeSerializableValue(NumberPrimitive.serializer(), value)
            is StringPrimitive -> encoder.encodeSerializableValue(StringPrimitive.serializer(), value)
            is ArrayValue -> encoder.encodeSerializableValue(ArrayValue.serializer(), value)
            is DictionaryValue -> encoder.encodeSerializableValue(DictionaryValue.serializer(), value)
        }
    }

    override fun deserialize(decoder: Decoder): FlowValue {
        // The type field can only be inspected on a decoded JsonElement, so any other format is
        // rejected here.
        val jsonDecoder: JsonDecoder = decoder as? JsonDecoder
            ?: throw ProcessingError.Fatal("Could not deserialize FlowValue")
        val element: JsonElement = jsonDecoder.decodeJsonElement()
        val jsonObject: JsonObject = element as? JsonObject
            ?: throw ProcessingError.Fatal("Could not deserialize FlowValue")
        // The "type" field selects the concrete value serializer
        val type: String? = jsonObject["type"]?.getPrimitive()?.content
        @Suppress("RemoveRedundantQualifierName")
        return when(type) {
            // The type string must equal a DataType constant's name exactly, so "NUMBER" selects
            // NumberPrimitive; a missing type field yields null and falls through to the else
            // branch.
            DataType.NULL.name -> jsonDecoder.json.decodeFromJsonElement(NullValue.serializer(), jsonObject)
            DataType.DICTIONARY.name -> jsonDecoder.json.decodeFromJsonElement(DictionaryValue.serializer(), jsonObject)
            DataType.ARRAY.name -> jsonDecoder.json.decodeFromJsonElement(ArrayValue.serializer(), jsonObject)
            DataType.BOOLEAN.name -> jsonDecoder.json.decodeFromJsonElement(BooleanPrimitive.serializer(), jsonObject)
            DataType.NUMBER.name -> jsonDecoder.json.decodeFromJsonElement(NumberPrimitive.serializer(), jsonObject)
            DataType.STRING.name -> jsonDecoder.json.decodeFromJsonElement(StringPrimitive.serializer(), jsonObject)
            else -> throw ProcessingError.Critical("Unrecognized Event type")
        }
    }
}
