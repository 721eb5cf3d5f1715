/*
 * Attaches a fixed query to each Google Places result, so the consumer can show the results under
 * the query that produced them.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchResult

import io.reactivex.functions.Function

class GooglePlacesQueryPair(private val query: String) : Function<GooglePlacesSearchResult, Pair<String, GooglePlacesSearchResult>> {
    override fun apply(result: GooglePlacesSearchResult): Pair<String, GooglePlacesSearchResult> {
        return Pair(query, result)
    }
}
