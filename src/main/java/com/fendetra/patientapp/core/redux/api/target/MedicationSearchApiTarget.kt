/*
 * Retrofit call that searches medications by free text. The text is URL-encoded into the q query,
 * and failures come back inside Result.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.network.model.medications.MedicationListResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface MedicationSearchApiTarget {

    @GET("medication")
    fun searchMedications(@Query("q") query: String): Single<Result<MedicationListResponse>>
}
