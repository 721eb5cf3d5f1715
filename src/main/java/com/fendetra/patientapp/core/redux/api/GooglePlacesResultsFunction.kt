package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

class GooglePlacesResultsFunction(private val api: GooglePlacesApi) : Function<Result<*>, Any> {

    override fun apply(results: Result<*>): Any {
        // Delegates each Places Result to api.results; output stays typed as Any.
        return api.results(results)
    }
}
