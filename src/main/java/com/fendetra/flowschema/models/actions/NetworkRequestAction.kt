/*
 * Models a serializable network-request action as nested value classes: the action wraps a
 * Payload, which names the request, may carry a Variable, and holds a NetworkRequest made of a
 * catalog entry and optional raw JSON data. Each class defines its own equality, hashing and text
 * form over its listed fields, and the outer equality relies on the inner ones. Compiling the
 * payload returns it unchanged.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.catalogs.network.NetworkRequestCatalog
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Localization
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * When fields are missing during deserialization, id falls back to "0_0" and type to
 * NETWORK_REQUEST, so payload is the only value the input must supply.
 */
@Serializable
class NetworkRequestAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
    override val type: ActionType = ActionType.NETWORK_REQUEST,
) : Action {

    /**
     * The type is left out here as well, which matches equality and hashing.
     */
    override fun toString(): String {
        return "NetworkRequestAction(id=$id, valueTransform=$valueTransform, variableAssignments=$variableAssignments, payload=$payload)"
    }

    // The action type is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestAction) return false
        return id == other.id &&
                valueTransform == other.valueTransform &&
                variableAssignments == other.variableAssignments &&
                payload == other.payload
    }

    /**
     * Uses the same four fields as equals, combined with a multiplier of 31, so two actions that
     * differ only in type still hash alike; a null transform contributes 0.
     */
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + (valueTransform?.hashCode() ?: 0)
        result = 31 * result + variableAssignments.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    @Serializable
    class Payload(
        val name: String,
        val value: Variable? = null,
        val request: NetworkRequest
    ) : ActionPayload {
        /**
         * Ignores the localizations, locale and values and returns this same instance, so no
         * localization or variable substitution reaches the request data through this call.
         */
        override fun compiled(
            localizations: Map<String, Localization>,
            locale: Locale,
            values: VariableValues
        ): ActionPayload = this

        override fun toString(): String {
            return "Payload(name=$name, value=$value, request=$request)"
        }

        /**
         * A null value equals only another null value; the request is compared through
         * NetworkRequest.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payload) return false
            return name == other.name &&
                    value == other.value &&
                    request == other.request
        }

        override fun hashCode(): Int {
            var result: Int = name.hashCode()
            result = 31 * result + (value?.hashCode() ?: 0)
            result = 31 * result + request.hashCode()
            return result
        }

        /**
         * The type selects a NetworkRequestCatalog entry, and data holds optional request JSON
         * that is compared structurally as a JsonElement.
         */
        @Serializable
        class NetworkRequest(
            val type: NetworkRequestCatalog,
            val data: JsonElement? = null,
        ) {
            override fun toString(): String {
                return "NetworkRequest(type=$type, data=$data)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NetworkRequest) return false
                return type == other.type &&
                        data == other.data
            }

            /**
             * When data is null, the result is 31 times the type's hash, because the null adds 0.
             */
            override fun hashCode(): Int {
                var result: Int = type.hashCode()
                result = 31 * result + (data?.hashCode() ?: 0)
                return result
            }
        }
    }
}
