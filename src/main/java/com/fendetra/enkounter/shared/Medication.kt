/*
 * Serializable medication record: a required name and prescription flag, plus an optional link.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class Medication(
    val link: String? = null,
    val name: String,
    val requiresPrescription: Boolean,
)
