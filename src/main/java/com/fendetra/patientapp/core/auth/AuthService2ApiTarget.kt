package com.fendetra.patientapp.core.auth

import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

/** Authorization server API target for Retrofit. */
interface AuthService2ApiTarget {
    /**
     * Request one-time-passcode (OTP) authentication code for authorizing token exchange.
     */
    @POST("/20210601/passwordless/start")
    fun startPasswordlessLogin(
        @Body request: PasswordlessLoginRequest,
    ): Single<Result<Void>>

    /**
     * Verify one-time-passcode was sent to phone number and generate initial id + refresh tokens.
     */
    @POST("/20210601/oauth/token")
    fun submitChallengeAnswers(
        @Body request: SubmitChallengeAnswerRequest,
    ): Single<Result<SubmitChallengeAnswerResponse>>

    /**
     * Revoke old refresh token.
     */
    @POST("/20210601/oauth/revoke")
    fun revokeToken(
        @Body request: RevokeTokenRequest,
    ): Single<Result<Void>>
}
