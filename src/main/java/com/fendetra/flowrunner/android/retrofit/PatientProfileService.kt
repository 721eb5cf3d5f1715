/*
 * Declares Retrofit calls that read, clear or write a patient's medical data, each returned as an
 * RxJava Single.
 */
package com.fendetra.flowrunner.android.retrofit

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface PatientProfileService {

    /**
     * Result holds either the response or the network error, so this Single reports failures as
     * values instead of signalling an error.
     */
    @GET("20190605/patient/{id}")
    fun readMedicalData(@Path("id") patientId: String): Single<Result<MedicalConditionRead.ProfileMetadata>>

    @PATCH("20190605/patient/{id}/{version}")
    fun clearMedicalData(
            @Path("id") patientId: String,
            @Path("version") version: Int,
            @Body profile: MedicalConditionClear.Profile
    ): Single<Result<Void>>

    /**
     * Uses the same PATCH path and parameters as the clearing call; only the body type differs.
     */
    @PATCH("20190605/patient/{id}/{version}")
        fun writeMedicalData(
            @Path("id") patientId: String,
            @Path("version") version: Int,
            @Body profile: MedicalConditionWrite.Profile
    ): Single<Result<Void>>

}
