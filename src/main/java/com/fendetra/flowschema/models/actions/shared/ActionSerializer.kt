/*
 * Reads and writes any Action by its concrete class. deserialize requires JSON input holding an
 * object, reads the object's "type" string, and hands the whole object to the matching action
 * class's serializer through the caller's own Json instance, so its settings apply. serialize
 * picks the serializer from the value's runtime class. Input that is not JSON or not an object
 * raises a Warning; a missing or unknown type raises a Critical error.
 */
package com.fendetra.flowschema.models.actions.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getPrimitive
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object ActionSerializer : KSerializer<Action> {
    /**
     * Stored once on the object, unlike ActionPayloadSerializer's getter; it names a string kind
     * though actions are objects.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Action", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Action {
        return when(decoder) {
            is JsonDecoder -> {
                // Reading the tree first lets the type be inspected before choosing a serializer.
                val element = decoder.decodeJsonElement()
                // The cast's result is discarded; it narrows element to JsonObject so the key
                // lookup below compiles, and anything else, such as an array or a bare string,
                // throws a Warning.
                element as? JsonObject ?: throw ProcessingError.Warning("Could not deserialize Action; expected " +
                        "JsonObject for '${element::class}'", this.toString())

                // Null when the key is absent, which falls through to the Critical branch;
                // matching is exact and case-sensitive, so "TEXT" selects TextAction but "text"
                // does not.
                val type = element["type"]?.getPrimitive()?.content
                // Each branch gets the entire object, type key included, and decoding errors from
                // the concrete serializer propagate unchanged.
                when (type) {
                    ActionType.BACK_NAVIGATION.name -> decoder.json.decodeFromJsonElement<BackNavigationAction>(element)
                    ActionType.CLOSE_MODAL_NAVIGATION.name -> decoder.json.decodeFromJsonElement<CloseModalNavigationAction>(element)
                    ActionType.CUSTOM.name -> decoder.json.decodeFromJsonElement<CustomAction>(element)
                    ActionType.ENUM.name -> decoder.json.decodeFromJsonElement<EnumAction>(element)
                    ActionType.EXIT_NAVIGATION.name -> decoder.json.decodeFromJsonElement<ExitNavigationAction>(element)
                    ActionType.FREE_RESPONSE.name -> decoder.json.decodeFromJsonElement<FreeResponseAction>(element)
                    // The JSON value is MULTI_SELECT even though the class is MultiselectAction.
                    ActionType.MULTI_SELECT.name -> decoder.json.decodeFromJsonElement<MultiselectAction>(element)
                    ActionType.NETWORK_REQUEST.name -> decoder.json.decodeFromJsonElement<NetworkRequestAction>(element)
                    ActionType.NETWORK_REQUEST_FAILURE.name -> decoder.json.decodeFromJsonElement<NetworkRequestFailureAction>(element)
                    ActionType.PICKER.name -> decoder.json.decodeFromJsonElement<PickerAction>(element)
                    ActionType.PRIMARY.name -> decoder.json.decodeFromJsonElement<PrimaryAction>(element)
                    ActionType.PROFILE_FORM.name -> decoder.json.decodeFromJsonElement<ProfileFormAction>(element)
                    ActionType.RESULT.name -> decoder.json.decodeFromJsonElement<ResultAction>(element)
                    // The JSON value is RULESET, with no underscore, for RuleSetAction.
                    ActionType.RULESET.name -> decoder.json.decodeFromJsonElement<RuleSetAction>(element)
                    ActionType.SECONDARY.name -> decoder.json.decodeFromJsonElement<SecondaryAction>(element)
                    ActionType.TABLE.name -> decoder.json.decodeFromJsonElement<TableAction>(element)
                    ActionType.TEXT.name -> decoder.json.decodeFromJsonElement<TextAction>(element)
                    // All 18 ActionType values have a branch here; a value added to the enum
                    // without one decodes to the Critical error.
                    ActionType.TIMER.name -> decoder.json.decodeFromJsonElement<TimerAction>(element)
                    else -> throw ProcessingError.Critical("Unrecognized Action type")
                }
            }

            else -> throw ProcessingError.Warning("Could not deserialize Action; expected JsonDecoder for " +
                    "'${decoder::class}'", this.toString())
        }
    }

    /**
     * Reading the result back depends on the written object carrying a type string that matches
     * its class, since deserialize dispatches on nothing else.
     */
    override fun serialize(encoder: Encoder, value: Action) {
        // Branch order does not matter unless one action class extends another; each value is
        // encoded by its own class's serializer.
        when(value) {
            is BackNavigationAction -> encoder.encodeSerializableValue(BackNavigationAction.serializer(), value)
            is CloseModalNavigationAction -> encoder.encodeSerializableValue(CloseModalNavigationAction.serializer(), value)
            is CustomAction -> encoder.encodeSerializableValue(CustomAction.serializer(), value)
            is EnumAction -> encoder.encodeSerializableValue(EnumAction.serializer(), value)
            is ExitNavigationAction -> encoder.encodeSerializableValue(ExitNavigationAction.serializer(), value)
            is FreeResponseAction -> encoder.encodeSerializableValue(FreeResponseAction.serializer(), value)
            is MultiselectAction -> encoder.encodeSerializableValue(MultiselectAction.serializer(), value)
            is NetworkRequestAction -> encoder.encodeSerializableValue(NetworkRequestAction.serializer(), value)
            is NetworkRequestFailureAction -> encoder.encodeSerializableValue(NetworkRequestFailureAction.serializer(), value)
            is PickerAction -> encoder.encodeSerializableValue(PickerAction.serializer(), value)
            is PrimaryAction -> encoder.encodeSerializableValue(PrimaryAction.serializer(), value)
            is ProfileFormAction -> encoder.encodeSerializableValue(ProfileFormAction.serializer(), value)
            is ResultAction -> encoder.encodeSerializableValue(ResultAction.serializer(), value)
            is RuleSetAction -> encoder.encodeSerializableValue(RuleSetAction.serializer(), value)
            is SecondaryAction -> encoder.encodeSerializableValue(SecondaryAction.serializer(), value)
            is TableAction -> encoder.encodeSerializableValue(TableAction.serializer(), value)
            is TextAction -> encoder.encodeSerializableValue(TextAction.serializer(), value)
            is TimerAction -> encoder.encodeSerializableValue(TimerAction.serializer(), value)
        }
    }
}
