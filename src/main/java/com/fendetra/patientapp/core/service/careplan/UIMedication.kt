/*
 * Medication name for display, with an optional sig string that defaults to null.
 */
package com.fendetra.patientapp.core.service.careplan

data class UIMedication(
        val name: String,
        val sig: String? = null,
)
