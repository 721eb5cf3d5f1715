/*
 * Turns a Retrofit Result holding a ProfileState into an account-creation outcome, for use as an
 * RxJava map function.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.service.CreateAccountAndProfileExistsOrBadRequest
import com.fendetra.patientapp.core.service.CreateAccountAndProfileFailure
import com.fendetra.patientapp.core.service.CreateAccountAndProfileResult
import com.fendetra.patientapp.core.service.CreateAccountAndProfileSuccess

import io.reactivex.functions.Function

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

object CreateAccountResultMapper : Function<Result<ProfileState>, CreateAccountAndProfileResult> {
    override fun apply(result: Result<ProfileState>): CreateAccountAndProfileResult {
        val response: Response<ProfileState>? = result.response()
        val profile: ProfileState? = response?.body()
        val code: Int? = result.response()?.code()

        // A 400 is checked first, so it wins over the success test. A success with a null body, or
        // an error with no response, becomes CreateAccountAndProfileFailure. For example, code 200
        // with a body gives CreateAccountAndProfileSuccess.
        return when {
            code == 400 -> CreateAccountAndProfileExistsOrBadRequest
            result.isSuccess && profile != null -> CreateAccountAndProfileSuccess(profile)
            else -> CreateAccountAndProfileFailure
        }
    }
}
