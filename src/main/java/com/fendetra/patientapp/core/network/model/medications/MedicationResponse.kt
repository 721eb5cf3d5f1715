/*
 * Single medication entry pairing a name with a link string, both non-null.
 */
package com.fendetra.patientapp.core.network.model.medications

data class MedicationResponse(
    val name: String,
    val link: String
)
