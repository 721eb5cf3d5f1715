/*
 * Retrofit call listing a patient's issues as plain strings, with failures wrapped in Result
 * rather than emitted as errors.
 */
package com.fendetra.patientapp.core.redux.api.target

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileIssuesApiTarget {

    @GET("20190605/patient/{id}/issues")
    fun get(@Path("id") patientId: String): Single<Result<List<String>>>
}
