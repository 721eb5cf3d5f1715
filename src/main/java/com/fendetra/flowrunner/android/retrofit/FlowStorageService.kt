/*
 * Retrofit interface that fetches a named flow, fixed at version 1 for the Android patient
 * platform, as a raw string Result.
 */
package com.fendetra.flowrunner.android.retrofit

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

interface FlowStorageService {
  @GET("flow/{name}/1?platform=ANDROID_PATIENT_CLIENT")
  fun getFlow(@Path("name") name: String): Single<Result<String>>
}
