package com.fendetra.flowschema.catalogs.network

import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decodes a ResponseShape by trying each known Response serializer in turn. A new response type
 * must be added both here and in serialize.
 */
object ResponseShapeSerializer : KSerializer<ResponseShape> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ResponseShape", PrimitiveKind.STRING)

    // Tries each known response type in turn until one decodes without error.
    override fun deserialize(decoder: Decoder): ResponseShape {
        // Order matters: the first serializer that returns wins. Only ProcessingError moves on to
        // the next type; any other exception ends decoding at once.
        return try {
            CreateSubscription.Response.serializer().deserialize(decoder)
        } catch (e: ProcessingError) {
            try {
                GetMatchDetails.Response.serializer().deserialize(decoder)
            } catch (e: ProcessingError) {
                try {
                    GetPatientProfile.Response.serializer().deserialize(decoder)
                } catch (e: ProcessingError) {
                    try {
                        PostEncounterEvents.Response.serializer().deserialize(decoder)
                    } catch (e: ProcessingError) {
                        try {
                            SetMedicalHistory.Response.serializer().deserialize(decoder)
                        } catch (e: ProcessingError) {
                            try {
                                SetPatientProfile.Response.serializer().deserialize(decoder)
                            } catch (e: ProcessingError) {
                                try {
                                    SetPaymentSource.Response.serializer().deserialize(decoder)
                                } catch (e: ProcessingError) {
                                    // Reports only the last attempt's failure message, or the
                                    // decoder's string form when that message is null.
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
     * Dispatches on the runtime type. Any ResponseShape not listed here throws Fatal instead of
     * being encoded.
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
