package com.fendetra.patientapp.core.network.model.pmhx

/**
 * One condition of the medical history search.
 */
data class PMHxItem(
    val name: String
)
