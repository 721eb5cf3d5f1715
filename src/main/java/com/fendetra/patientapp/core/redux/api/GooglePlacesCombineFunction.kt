/*
 * Turns a pair of place-search Results into one GooglePlacesSearchResult by handing the merge to
 * GooglePlacesApi.combinedResults.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Function

import kotlin.Pair

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSearchResponse
import retrofit2.adapter.rxjava2.Result

class GooglePlacesCombineFunction(private val api: GooglePlacesApi) : Function<Pair<Result<GooglePlacesSearchResponse>, Result<GooglePlacesSearchResponse>>, GooglePlacesSearchResult> {

    override fun apply(results: Pair<Result<GooglePlacesSearchResponse>, Result<GooglePlacesSearchResponse>>): GooglePlacesSearchResult {
        // Order matters: the pair's first element is passed on as the pharmacy results and the
        // second as the health results.
        val (pharmacyResults, healthResults) = results

        return api.combinedResults(pharmacyResults, healthResults)
    }
}
