/*
 * A Retrofit interface for reading the account and its patient profiles.
 */
package com.fendetra.patientapp.core.network.target

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET

interface AccountApiTarget {
    /**
     * Returns the full Response, so callers can check the status code.
     */
    @GET("/20181114/account")
    fun get(): Single<Response<AccountPatientProfileResponse>>
}
