/*
 * Retrofit call fetching practice status, with HTTP and network failures delivered inside Result
 * rather than as errors.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.state.models.practice.PracticeStatus
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

interface PracticeApiTarget {

    @GET("20170414/practice")
    fun getStatus(): Single<Result<PracticeStatus>>
}
