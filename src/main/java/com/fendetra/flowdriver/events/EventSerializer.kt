/*
 * Converts Event values to and from JSON. Encoding picks the serializer from the value's concrete
 * class, and decoding picks it from the object's "eventType" field. Both directions hand the real
 * work to each event class's own serializer, so this object only chooses which one to use.
 * Decoding needs a JsonDecoder, because the type can only be known once the whole JSON object has
 * been read.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getPrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object EventSerializer : KSerializer<Event> {
    /**
     * The descriptor only names the type as a string kind. The fields actually written and read
     * are those of the delegated class serializers.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Event", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Event) {
        // Each branch passes the value to the serializer of its own class, so the output carries
        // that class's fields.
        when (value) {
            is ActionEvent -> encoder.encodeSerializableValue(
                ActionEvent.serializer(),
                value
            )
            is CatalogEvent -> encoder.encodeSerializableValue(
                CatalogEvent.serializer(),
                value
            )
            is ChildFlowResultEvent -> encoder.encodeSerializableValue(
                ChildFlowResultEvent.serializer(),
                value
            )
            is FlowEvent -> encoder.encodeSerializableValue(
                FlowEvent.serializer(),
                value
            )
            is NavigationEvent -> encoder.encodeSerializableValue(
                NavigationEvent.serializer(),
                value
            )
            is ParametersEvent -> encoder.encodeSerializableValue(
                ParametersEvent.serializer(),
                value
            )
            is ResponseEvent -> encoder.encodeSerializableValue(
                ResponseEvent.serializer(),
                value
            )
            is TimerEvent -> encoder.encodeSerializableValue(
                TimerEvent.serializer(),
                value
            )
        }
    }

    override fun deserialize(decoder: Decoder): Event {
        // Any decoder that is not a JSON one, or an element that is not an object, stops decoding
        // here with a Fatal error.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw ProcessingError.Fatal("Could not deserialize Event")
        val element = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw ProcessingError.Fatal("Could not deserialize Event")
        // A missing "eventType" field gives null, which falls through to the else branch below.
        val eventType = element["eventType"]

        // The field's text is matched exactly against the EventType constant names. For example,
        // "TIMER" selects TimerEvent's serializer, while "timer" or an unknown name throws
        // Critical.
        return when (eventType?.getPrimitive()?.content) {
            EventType.ACTION.name -> {
                // An action event without data is built directly from its id and timestamp
                if (element["data"] == null) {
                    // Both id and timestamp are required here through !!. If either is missing the
                    // result is a NullPointerException, and a timestamp that is not an integer
                    // fails inside .int.
                    ActionEvent(
                        element["id"]!!.jsonPrimitive.content,
                        null,
                        element["timestamp"]!!.jsonPrimitive.int
                    )
                } else {
                    // Decoding reuses the Json instance that started this decode, so its
                    // configuration also applies to the nested serializer.
                    jsonDecoder.json.decodeFromJsonElement(ActionEvent.serializer(), element)
                }
            }
            EventType.CATALOG.name -> {
                jsonDecoder.json.decodeFromJsonElement(CatalogEvent.serializer(), element)
            }
            EventType.CHILD_FLOW_RESULT.name -> {
                jsonDecoder.json.decodeFromJsonElement(ChildFlowResultEvent.serializer(), element)
            }
            EventType.FLOW.name -> {
                jsonDecoder.json.decodeFromJsonElement(FlowEvent.serializer(), element)
            }
            EventType.NAVIGATION.name -> {
                jsonDecoder.json.decodeFromJsonElement(NavigationEvent.serializer(), element)
            }
            EventType.PARAMETERS.name -> {
                jsonDecoder.json.decodeFromJsonElement(ParametersEvent.serializer(), element)
            }
            EventType.RESPONSE.name -> {
                jsonDecoder.json.decodeFromJsonElement(ResponseEvent.serializer(), element)
            }
            EventType.TIMER.name -> {
                jsonDecoder.json.decodeFromJsonElement(TimerEvent.serializer(), element)
            }
            else -> {
                // This is the only Critical error in this decoder. Malformed input that fails
                // before this point raises Fatal instead.
                throw ProcessingError.Critical("Unrecognized Event type")
            }
        }
    }
}
