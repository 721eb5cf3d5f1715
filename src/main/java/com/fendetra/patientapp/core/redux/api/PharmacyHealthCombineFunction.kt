/*
 * Splits a pair of place-search Results into pharmacy (first) and health (second) parts and
 * returns GooglePlacesApi.combinedResults for them, typing the output only as Any, so callers must
 * cast it.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Function

import kotlin.Pair

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSearchResponse
import retrofit2.adapter.rxjava2.Result

class PharmacyHealthCombineFunction(private val api: GooglePlacesApi) : Function<Pair<Result<GooglePlacesSearchResponse>, Result<GooglePlacesSearchResponse>>, Any> {

    override fun apply(results: Pair<Result<GooglePlacesSearchResponse>, Result<GooglePlacesSearchResponse>>): Any {
        val (pharmacyResults, healthResults) = results

        return api.combinedResults(pharmacyResults, healthResults)
    }
}
