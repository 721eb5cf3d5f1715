/*
 * Bundles a Medication with its dose, frequency, duration and dispensed text, all kept as plain
 * strings.
 */
package com.fendetra.patientapp.core.network.model.encounter.careplan

data class MedicationInfo(
    val medication: Medication,
    val dose: String,
    val frequency: String,
    val duration: String,
    val dispensed: String
)
