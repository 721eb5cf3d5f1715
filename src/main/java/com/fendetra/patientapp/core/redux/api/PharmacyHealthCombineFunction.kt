package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Function

import kotlin.Pair

import retrofit2.adapter.rxjava2.Result

class PharmacyHealthCombineFunction(private val api: GooglePlacesApi) : Function<Pair<Result<*>, Result<*>>, Any> {

    override fun apply(results: Pair<Result<*>, Result<*>>): Any {
        // As in GooglePlacesCombineFunction, the first element is pharmacy and the second is
        // health.
        val (pharmacyResults, healthResults) = results

        return api.combinedResults(pharmacyResults, healthResults)
    }
}
