/*
 * Wraps the PMHxItem entries returned together in one response.
 */
package com.fendetra.patientapp.core.network.model.pmhx

data class PMHxListResponse(
    val list: List<PMHxItem>
)
