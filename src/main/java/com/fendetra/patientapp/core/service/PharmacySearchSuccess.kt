/*
 * Successful pharmacy search result holding the list of pharmacies found.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.pharmacy.Pharmacy

data class PharmacySearchSuccess(val pharmacies: List<Pharmacy>) : PharmacySearchResult()
