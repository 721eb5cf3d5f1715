/*
 * Adapts GooglePlacesApi.results to an RxJava Function, so a single place-search Result can be
 * mapped into a GooglePlacesSearchResult inside an Rx chain.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Function

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSearchResponse
import retrofit2.adapter.rxjava2.Result

class GooglePlacesResultsFunction(private val api: GooglePlacesApi) : Function<Result<GooglePlacesSearchResponse>, GooglePlacesSearchResult> {

    override fun apply(results: Result<GooglePlacesSearchResponse>): GooglePlacesSearchResult {
        return api.results(results)
    }
}
