/*
 * Serializable network request outcomes: one success value and three failure kinds.
 */
package com.fendetra.flowschema.models.actions.shared

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkRequestResultType {
    SUCCESS,
    CONNECTION_ERROR,
    TIMEOUT,
    UNKNOWN_ERROR
}
