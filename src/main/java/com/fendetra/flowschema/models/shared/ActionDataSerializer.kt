/*
 * Converts ActionData to and from serialized form by trying known implementations in turn.
 * Decoding attempts FlowValue first and falls back to ResponseShape. Encoding dispatches on the
 * value's runtime class.
 */
package com.fendetra.flowschema.models.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.ResponseShape
import com.fendetra.flowschema.catalogs.network.ResponseShapeSerializer
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResult

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ActionDataSerializer : KSerializer<ActionData> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = ActionData::class.simpleName!!,
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ActionData {

        // Order decides ambiguous input: anything FlowValueSerializer accepts becomes a FlowValue,
        // even if it would also parse as a ResponseShape.
        return try {
            FlowValueSerializer.deserialize(decoder)
        } catch (flowValueException: ProcessingError) {
            // Only ProcessingError triggers the fallback; other exceptions from
            // FlowValueSerializer propagate unchanged.
            try {
                // NOTE: A new implementation of ActionData must be added *here* to be accurately parsed from serialized form
                ResponseShapeSerializer.deserialize(decoder)
            } catch (responseShapeException: ProcessingError) {
                // The FlowValue failure is discarded; the Fatal message carries the ResponseShape
                // error text, or the decoder when that message is null.
                throw ProcessingError.Fatal("Could not deserialize ActionData into any known implementation of that type: ${responseShapeException.message ?: decoder}")
            }
        }
    }

    override fun serialize(encoder: Encoder, value: ActionData) {
        // Any ActionData outside these three classes throws Fatal instead of writing output.
        when (value) {
            is FlowValue -> encoder.encodeSerializableValue(FlowValueSerializer, value)
            is ResponseShape -> encoder.encodeSerializableValue(ResponseShapeSerializer, value)
            is NetworkRequestResult -> encoder.encodeSerializableValue(NetworkRequestResult.serializer(), value)
            else -> throw ProcessingError.Fatal("Attempted to serialize unexpected type of ActionData: ${value}")
        }
    }
}
