/*
 * Turns action payload JSON into one of the concrete payload classes and back. Because the JSON
 * has no type marker, deserialize decodes the raw element once and tries a fixed list of payload
 * serializers in order, returning the first that succeeds. serialize instead picks the serializer
 * from the value's runtime class. Reading uses PLAIN_JSON_CONFIGURATION rather than the caller's
 * Json, while writing goes through the caller's encoder, so the two directions can apply different
 * settings.
 */
package com.fendetra.flowschema.models.actions.shared

import com.fendetra.flowschema.PLAIN_JSON_CONFIGURATION
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.BackNavigationAction
import com.fendetra.flowschema.models.actions.CloseModalNavigationAction
import com.fendetra.flowschema.models.actions.CustomAction
import com.fendetra.flowschema.models.actions.EnumAction
import com.fendetra.flowschema.models.actions.ExitNavigationAction
import com.fendetra.flowschema.models.actions.FreeResponseAction
import com.fendetra.flowschema.models.actions.MultiselectAction
import com.fendetra.flowschema.models.actions.NetworkRequestAction
import com.fendetra.flowschema.models.actions.NetworkRequestFailureAction
import com.fendetra.flowschema.models.actions.PickerAction
import com.fendetra.flowschema.models.actions.PrimaryAction
import com.fendetra.flowschema.models.actions.ProfileFormAction
import com.fendetra.flowschema.models.actions.ResultAction
import com.fendetra.flowschema.models.actions.RuleSetAction
import com.fendetra.flowschema.models.actions.SecondaryAction
import com.fendetra.flowschema.models.actions.TableAction
import com.fendetra.flowschema.models.actions.TextAction
import com.fendetra.flowschema.models.actions.TimerAction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

class ActionPayloadSerializer : KSerializer<ActionPayload> {
    /**
     * Declared as a primitive string kind though payloads are written as JSON objects; the getter
     * builds a new descriptor on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("ActionPayload", PrimitiveKind.STRING)

    /**
     * A payload carries no type, so each payload shape is tried in turn, with the fields it has most
     * first, and decoding fails on keys the shape does not declare. Shapes with the same fields
     * (e.g. ENUM and SECONDARY) decode as the first one listed.
     */
    override fun deserialize(decoder: Decoder): ActionPayload {
        // Trying shapes one after another needs the raw tree, so any non-JSON format is rejected
        // here with a Fatal error.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw ProcessingError.Fatal("Could not deserialize ActionPayload; expected JsonDecoder for '${decoder::class}'")
        // Read once and reused for every attempt, since the decoder's input cannot be consumed a
        // second time.
        val element = jsonDecoder.decodeJsonElement()
        // The list is rebuilt on every call; moving an entry changes which class wins when several
        // accept the same JSON.
        val serializers: List<KSerializer<out ActionPayload>> = listOf(
            MultiselectAction.Payload.serializer(),
            ProfileFormAction.Payload.serializer(),
            FreeResponseAction.Payload.serializer(),
            PickerAction.Payload.serializer(),
            RuleSetAction.Payload.serializer(),
            CustomAction.Payload.serializer(),
            PrimaryAction.Payload.serializer(),
            TextAction.Payload.serializer(),
            TableAction.Payload.serializer(),
            NetworkRequestAction.Payload.serializer(),
            NetworkRequestFailureAction.Payload.serializer(),
            TimerAction.Payload.serializer(),
            EnumAction.Payload.serializer(),
            SecondaryAction.Payload.serializer(),
            ResultAction.Payload.serializer(),
            BackNavigationAction.Payload.serializer(),
            CloseModalNavigationAction.Payload.serializer(),
            ExitNavigationAction.Payload.serializer(),
        )
        // The loop ends at the first serializer that decodes without error; a failed attempt only
        // moves on to the next entry.
        serializers.forEach { serializer ->
            try {
                // SerializationException extends IllegalArgumentException, so a missing field or
                // undeclared key lands in the catch; any other exception escapes and stops the
                // search.
                return PLAIN_JSON_CONFIGURATION.decodeFromJsonElement(serializer, element)
            } catch (e: IllegalArgumentException) {
                // Not this shape; try the next one
            }
        }
        // Reached only after all 18 serializers have rejected the element; the message embeds the
        // whole element.
        throw ProcessingError.Fatal("Could not deserialize ActionPayload into any known implementation of that type: $element")
    }

    /**
     * The written JSON carries no marker of the class, so reading it back goes through the ordered
     * search above, e.g. a SecondaryAction.Payload written here is read back as EnumAction.Payload
     * when their fields match.
     */
    override fun serialize(
        encoder: Encoder,
        value: ActionPayload
    ) {
        // Matching is by runtime class, one branch per listed payload; an ActionPayload
        // implementation outside these 18 throws Fatal instead of being written.
        when (value) {
            is BackNavigationAction.Payload -> encoder.encodeSerializableValue(BackNavigationAction.Payload.serializer(), value)
            is CloseModalNavigationAction.Payload -> encoder.encodeSerializableValue(CloseModalNavigationAction.Payload.serializer(), value)
            is CustomAction.Payload -> encoder.encodeSerializableValue(CustomAction.Payload.serializer(), value)
            is EnumAction.Payload -> encoder.encodeSerializableValue(EnumAction.Payload.serializer(), value)
            is ExitNavigationAction.Payload -> encoder.encodeSerializableValue(ExitNavigationAction.Payload.serializer(), value)
            is FreeResponseAction.Payload -> encoder.encodeSerializableValue(FreeResponseAction.Payload.serializer(), value)
            is MultiselectAction.Payload -> encoder.encodeSerializableValue(MultiselectAction.Payload.serializer(), value)
            is NetworkRequestAction.Payload -> encoder.encodeSerializableValue(NetworkRequestAction.Payload.serializer(), value)
            is NetworkRequestFailureAction.Payload -> encoder.encodeSerializableValue(NetworkRequestFailureAction.Payload.serializer(), value)
            is PickerAction.Payload -> encoder.encodeSerializableValue(PickerAction.Payload.serializer(), value)
            is PrimaryAction.Payload -> encoder.encodeSerializableValue(PrimaryAction.Payload.serializer(), value)
            is ProfileFormAction.Payload -> encoder.encodeSerializableValue(ProfileFormAction.Payload.serializer(), value)
            is ResultAction.Payload -> encoder.encodeSerializableValue(ResultAction.Payload.serializer(), value)
            is RuleSetAction.Payload -> encoder.encodeSerializableValue(RuleSetAction.Payload.serializer(), value)
            is SecondaryAction.Payload -> encoder.encodeSerializableValue(SecondaryAction.Payload.serializer(), value)
            is TableAction.Payload -> encoder.encodeSerializableValue(TableAction.Payload.serializer(), value)
            is TextAction.Payload -> encoder.encodeSerializableValue(TextAction.Payload.serializer(), value)
            is TimerAction.Payload -> encoder.encodeSerializableValue(TimerAction.Payload.serializer(), value)
            else -> throw ProcessingError.Fatal("Attempted to serialize unexpected type of ActionPayload: $value")
        }
    }

}
