/*
 * Reads and writes UserData as JSON by checking the object's "type" field and handing off to the
 * EncounterMetadata or BuilderData serializer. Decoding must run on a JsonDecoder, because it
 * reads the whole element before choosing. Encoding switches on the value's own type property
 * instead.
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull

object UserDataSerializer: KSerializer<UserData> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UserData", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UserData {
        // Formats that are not JSON give a Warning, while malformed JSON content below gives a
        // Fatal error.
        val jsonDecoder = decoder as? JsonDecoder ?: throw ProcessingError.Warning(
            "Could not deserialize UserData; expected JsonDecoder for '${decoder::class}'",
            this.toString(),
        )

        val jsonElement = jsonDecoder.decodeJsonElement()
        val jsonObject = jsonElement as? JsonObject
            ?: throw ProcessingError.Fatal("Unexpected object found in UserData field: $jsonElement")

        // A missing or non-primitive "type" becomes an empty string, which matches no key, so
        // decoding ends in the Fatal branch.
        val typeString = jsonObject["type"]?.getPrimitive()?.contentOrNull.orEmpty()
        val type = when(typeString) {
            UserDataType.ENCOUNTER_METADATA.key -> UserDataType.ENCOUNTER_METADATA
            UserDataType.FLOWBUILDER_DATA.key -> UserDataType.FLOWBUILDER_DATA
            else -> null
        }

        return when (type) {
            // The whole object, "type" included, goes to the concrete serializer, and the same
            // Json instance keeps its configuration.
            UserDataType.ENCOUNTER_METADATA -> jsonDecoder.json.decodeFromJsonElement(EncounterMetadata.serializer(), jsonObject)
            UserDataType.FLOWBUILDER_DATA -> jsonDecoder.json.decodeFromJsonElement(BuilderData.serializer(), jsonObject)
            null -> throw ProcessingError.Fatal("Unexpected object found in UserData field: $jsonObject")
        }
    }

    override fun serialize(encoder: Encoder, value: UserData) {
        when (value.type) {
            // A value's type must agree with its class, because otherwise the cast throws
            // ClassCastException.
            UserDataType.ENCOUNTER_METADATA -> encoder.encodeSerializableValue(EncounterMetadata.serializer(), value as EncounterMetadata)
            UserDataType.FLOWBUILDER_DATA -> encoder.encodeSerializableValue(BuilderData.serializer(), value as BuilderData)
        }
    }
}
