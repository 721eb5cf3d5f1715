/*
 * Pharmacy search input made of a text query, a list of mixed location hints and a list of
 * required specialties.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

data class PharmacySearchRequest(
    val query: String,
    val locationHints: List<LocationHint>,
    val requiredSpecialties: List<PharmacySpecialty>
)
