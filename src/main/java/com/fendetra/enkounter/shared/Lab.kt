/*
 * Serializable lab record whose test, reason and vendor fields all default to null.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class Lab(
    val test: String? = null,
    val reason: String? = null,
    val vendor: String? = null,
)
