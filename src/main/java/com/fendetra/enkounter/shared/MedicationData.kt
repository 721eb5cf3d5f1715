/*
 * Serializable entry pairing a required Medication with optional string details, each defaulting
 * to null so decoded input may omit them.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class MedicationData(
    val medicationId: String? = null,
    val medication: Medication,
    val dose: String? = null,
    val frequency: String? = null,
    val duration: String? = null,
    val dispensed: String? = null,
    val source: String? = null,
    val sentence: String? = null,
)
