/*
 * Serializable record of a node number, named user data and an output name.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
data class InputConnectionData(
    val node: Int,
    val data: Map<String, UserData>,
    val output: String
)
