/*
 * A medication search hit: its name and link.
 */
package com.fendetra.patientapp.core.service

data class MedicationItem(
    val name: String,
    val link: String,
)
