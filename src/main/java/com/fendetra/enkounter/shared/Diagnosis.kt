/*
 * Serializable diagnosis record; each of its three fields is optional and defaults to null.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class Diagnosis(
    val link: String? = null,
    val name: String? = null,
    val patientFriendlyDescription: String? = null,
)
