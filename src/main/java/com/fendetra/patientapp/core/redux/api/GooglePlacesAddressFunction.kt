/*
 * Maps a Retrofit Result from a place-detail request to either a success holding the extracted
 * address or the single shared failure object.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesDetailResponse

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

object GooglePlacesAddressFunction : Function<Result<*>, GooglePlacesAddressResult> {

    override fun apply(results: Result<*>): GooglePlacesAddressResult {
        // response() is null when the call failed outright, so a network error, an empty body or a
        // missing result all end in GooglePlacesAddressFailure.
        val response = results.response()?.body() as GooglePlacesDetailResponse?
        val detail = response?.result

        return if (detail != null) {
            GooglePlacesAddressSuccess(detail.getAddress())
        } else
            GooglePlacesAddressFailure
    }
}
