/*
 * Retrofit calls for a passwordless code login: request a code, validate it for a token response,
 * read user info, and exchange a token through delegation. Every path starts with a slash, so each
 * resolves against the host root of the base URL.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationRequest
import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationResponse
import com.fendetra.patientapp.core.redux.state.models.auth0.GetCodeRequest
import com.fendetra.patientapp.core.redux.state.models.auth0.GetUserInfoResponse
import com.fendetra.patientapp.core.redux.state.models.auth0.ValidateCodeRequest
import com.fendetra.patientapp.core.redux.state.models.auth0.ValidateCodeResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface Auth0ApiTarget {

    /**
     * Completable reads no body; it completes on a 2xx reply and errors otherwise.
     */
    @POST("/passwordless/start")
    fun getCode(@Body request: GetCodeRequest): Completable

    @POST("/oauth/ro")
    fun validateCode(@Body request: ValidateCodeRequest): Single<ValidateCodeResponse>

    @GET("/userinfo")
    fun getUserInfo(): Single<GetUserInfoResponse>

    /**
     * Same endpoint as delegation, but HTTP failures are emitted through onError rather than
     * wrapped in a Result.
     */
    @POST("/delegation")
    fun legacyDelegation(@Body request: DelegationRequest): Single<DelegationResponse>

    @POST("/delegation")
    fun delegation(@Body request: DelegationRequest): Single<Result<DelegationResponse>>
}
