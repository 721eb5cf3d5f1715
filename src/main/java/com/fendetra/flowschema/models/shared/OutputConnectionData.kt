/*
 * Serializable data holding a node number, an input name, and string-keyed user data encoded
 * through UserDataSerializer.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
data class OutputConnectionData(
    val node: Int,
    val data: Map<String, @Serializable(with = UserDataSerializer::class) UserData>,
    val input: String
)
