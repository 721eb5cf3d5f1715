/*
 * Attaches a fixed query to each pharmacy search result, so consumers know which query produced
 * it.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.service.PharmacySearchResult

import io.reactivex.functions.Function

class PharmacyQueryPair(private val query: String) : Function<PharmacySearchResult, Pair<String, PharmacySearchResult>> {
    override fun apply(result: PharmacySearchResult): Pair<String, PharmacySearchResult> {
        return Pair(query, result)
    }
}
