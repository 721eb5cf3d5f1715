/*
 * Retrofit calls fetching a provider profile from two dated endpoints, both parsed into
 * ProviderProfileV2. The Standalone variants wrap failures in Result.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

interface ProviderApiTarget {

    /**
     * The leading slash resolves from the host root, while the getV2 paths resolve under the base
     * URL's own path.
     */
    @GET("/20200123/provider/{id}")
    fun getV3(@Path("id") id: String): Single<ProviderProfileV2>

    @GET("/20200123/provider/{id}")
    fun getV3Standalone(@Path("id") id: String): Single<Result<ProviderProfileV2>>

    @GET("20170706/provider/{id}")
    fun getV2(@Path("id") id: String): Single<ProviderProfileV2>

    @GET("20170706/provider/{id}")
    fun getV2StandaloneLegacy(@Path("id") id: String): Single<Result<ProviderProfileV2>>
}
