/*
 * Serializable wrapper that holds an ordered list of OutputConnectionData entries.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
data class OutputData(val connections: List<OutputConnectionData>)
