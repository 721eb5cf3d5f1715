/*
 * Applies a challenge-answer response when the Result succeeded and carries a body. It updates
 * state, then saves the session, then emits legacy state, and returns true. Any failure or empty
 * body returns false and leaves state untouched.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.isSuccess
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

class RenewRefreshTokenMapper(private val impl: AuthServiceImpl2) : Function<Result<SubmitChallengeAnswerResponse>, Boolean> {
    override fun apply(value: Result<SubmitChallengeAnswerResponse>): Boolean {
        val body = value.response()?.body()
        return if (value.isSuccess && body != null) {
            impl.updateState(RenewRefreshTokenUpdate(body))
            impl.saveSession()
            impl.emitLegacyState()
            true
        } else {
            false
        }
    }
}
