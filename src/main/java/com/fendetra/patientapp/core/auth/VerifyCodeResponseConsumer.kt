/*
 * Applies a successful challenge-answer response to the auth state. It updates state, then saves
 * the session, then emits legacy state, in that order. A failed Result or a missing body changes
 * nothing.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.isSuccess
import io.reactivex.functions.Consumer
import retrofit2.adapter.rxjava2.Result

class VerifyCodeResponseConsumer(
        private val impl: AuthServiceImpl2
) : Consumer<Result<SubmitChallengeAnswerResponse>> {
    override fun accept(value: Result<SubmitChallengeAnswerResponse>) {
        val body = value.response()?.body()
        if (value.isSuccess && body != null) {
            impl.updateState(VerifyCodeUpdate(body))
            impl.saveSession()
            impl.emitLegacyState()
        }
    }
}
