/*
 * Converts ResponseShape values to and from JSON by handing off to the generated serializer of
 * each concrete Response type. Decoding needs a JsonDecoder: it reads the JSON element once, then
 * tries the seven response types in a fixed order and returns the first that decodes. If the
 * decoder is not JSON, or every type fails, it throws ProcessingError.Fatal. Encoding picks the
 * serializer from the value's runtime type. A new ResponseShape needs a branch in both methods;
 * otherwise encoding it throws and decoding never yields it.
 */
package com.fendetra.flowschema.catalogs.network

import com.fendetra.flowschema.PLAIN_JSON_CONFIGURATION
import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

object ResponseShapeSerializer : KSerializer<ResponseShape> {

    /**
     * The descriptor is a primitive string kind, yet the value is written and read through the
     * concrete types' own serializers, whose output need not be a string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ResponseShape", PrimitiveKind.STRING)

    // Tries each known response type in turn until one decodes without error.
    override fun deserialize(decoder: Decoder): ResponseShape {
        // Order matters: the first serializer that returns wins. The element is read once and each
        // type is tried on it, failing on keys it does not declare; only a decoding failure moves
        // on to the next type, any other exception ends decoding at once.
        val element = (decoder as? JsonDecoder ?: throw ProcessingError.Fatal("Could not deserialize ResponseShape")).decodeJsonElement()
        return try {
            // This type is tried first, so a JSON object that would also decode as a later type is
            // returned as CreateSubscription.Response.
            PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(CreateSubscription.Response.serializer(), element)
        } catch (e: SerializationException) {
            try {
                // Each nested catch rebinds e, so the error from the previous attempt is dropped.
                PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(GetMatchDetails.Response.serializer(), element)
            } catch (e: SerializationException) {
                try {
                    PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(GetPatientProfile.Response.serializer(), element)
                } catch (e: SerializationException) {
                    try {
                        PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(PostEncounterEvents.Response.serializer(), element)
                    } catch (e: SerializationException) {
                        try {
                            PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(SetMedicalHistory.Response.serializer(), element)
                        } catch (e: SerializationException) {
                            try {
                                PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(SetPatientProfile.Response.serializer(), element)
                            } catch (e: SerializationException) {
                                try {
                                    // SetPaymentSource.Response is the last type tried; its
                                    // failure ends the search.
                                    PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(SetPaymentSource.Response.serializer(), element)
                                } catch (e: SerializationException) {
                                    // Only the message from the SetPaymentSource attempt is
                                    // reported; if that message is null, the decoder's string form
                                    // is used instead.
                                    throw ProcessingError.Fatal("Could not deserialize ResponseShape into any known implementation of that type: ${e.message ?: decoder}")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike deserialize, this writes through the encoder passed in rather than
     * PLAIN_JSON_CONFIGURATION. Any ResponseShape implementation without a branch here reaches
     * else and throws.
     */
    override fun serialize(encoder: Encoder, value: ResponseShape) = when (value) {
        is CreateSubscription.Response -> encoder.encodeSerializableValue(CreateSubscription.Response.serializer(), value)
        is GetMatchDetails.Response -> encoder.encodeSerializableValue(GetMatchDetails.Response.serializer(), value)
        is GetPatientProfile.Response -> encoder.encodeSerializableValue(GetPatientProfile.Response.serializer(), value)
        is PostEncounterEvents.Response -> encoder.encodeSerializableValue(PostEncounterEvents.Response.serializer(), value)
        is SetMedicalHistory.Response -> encoder.encodeSerializableValue(SetMedicalHistory.Response.serializer(), value)
        is SetPatientProfile.Response -> encoder.encodeSerializableValue(SetPatientProfile.Response.serializer(), value)
        is SetPaymentSource.Response -> encoder.encodeSerializableValue(SetPaymentSource.Response.serializer(), value)
        else -> throw ProcessingError.Fatal("Attempted to serialize unexpected type of ResponseShape: $value")
    }
}
