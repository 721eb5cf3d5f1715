/*
 * Holds a network request's result type and optional response as ActionData, with value equality
 * over both fields, so two results compare and hash alike when type and response do.
 */
package com.fendetra.flowschema.models.actions.shared

import com.fendetra.flowschema.catalogs.network.ResponseShape
import com.fendetra.flowschema.catalogs.network.ResponseShapeSerializer
import com.fendetra.flowschema.models.shared.ActionData
import kotlinx.serialization.Serializable

@Serializable
class NetworkRequestResult(
    val type: NetworkRequestResultType,
    @Serializable(with = ResponseShapeSerializer::class) val response: ResponseShape?
) : ActionData {

    override fun equals(other: Any?) =
        this === other || (other is NetworkRequestResult
                && type == other.type
                && response == other.response)

    /**
     * A null response contributes 0, so a result with type T and no response hashes to
     * T.hashCode() * 31.
     */
    override fun hashCode() = type.hashCode() * 31 + (response?.hashCode() ?: 0)
    override fun toString() = "NetworkRequestResult(" +
            "type=$type, " +
            "response=$response)"
}
