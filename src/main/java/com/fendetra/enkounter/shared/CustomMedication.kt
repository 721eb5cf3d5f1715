/*
 * Serializable medication entry whose prescription flag defaults to false when omitted from input.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class CustomMedication(
    val medication: String,
    val prescription: Boolean = false
)
