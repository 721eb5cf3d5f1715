/*
 * Holds a pharmacy search reply as a mutable list of Pharmacy results.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

data class PharmacySearchResponse(
    val results: ArrayList<Pharmacy>
)
