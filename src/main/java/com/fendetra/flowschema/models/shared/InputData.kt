/*
 * Serializable wrapper holding the list of input connection records.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
public data class InputData(
    val connections: List<InputConnectionData>
)
