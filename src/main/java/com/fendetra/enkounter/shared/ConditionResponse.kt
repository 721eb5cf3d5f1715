/*
 * Serializable condition data in which every field is optional and defaults to null.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class ConditionResponse(
    val link: String? = null,
    val name: String? = null,
    val patientFriendlyDescription: String? = null
)
