/*
 * Turns Retrofit Result wrappers of Places search responses into GooglePlacesSearchResult values.
 * The result is a success carrying the places when any list arrived, and otherwise the failure
 * singleton.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.GooglePlacesApiTarget
import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSearchResponse
import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSummary
import retrofit2.adapter.rxjava2.Result

class GooglePlacesApi (val target: GooglePlacesApiTarget) {

    fun combinedResults(
        searchResult: Result<GooglePlacesSearchResponse>,
        typeResult: Result<GooglePlacesSearchResponse>
    ): GooglePlacesSearchResult {

        // Null when the call errored, the response had no body, or results was absent.
        val searchList = searchResult.response()?.body()?.results
        val typeList = typeResult.response()?.body()?.results

        // Either list alone is enough for success, so a null search list plus an empty type list
        // gives success with an empty list.
        return if (searchList != null || typeList != null) {
            val combinedList = (searchList ?: emptyList()) + (typeList ?: emptyList())
            // Keeps the first entry for each placeId, so search hits come first: [A,B] + [B,C]
            // gives [A,B,C].
            val filteredList = combinedList.distinctBy { it.placeId }
            GooglePlacesSearchSuccess(filteredList)
        } else {
            GooglePlacesSearchFailure
        }
    }

    fun results(searchResult: Result<GooglePlacesSearchResponse>): GooglePlacesSearchResult {
        // An empty list still counts as success; only a missing list fails.
        val resultOrNull = searchResult.response()?.body()?.results
        return resultOrNull?.let {
            GooglePlacesSearchSuccess(resultOrNull)
        } ?: GooglePlacesSearchFailure
    }
}
