/*
 * Declares the account lookup as one asynchronous result, plus the adapter contract that turns a
 * raw HTTP response into an AccountResponse.
 */
package com.fendetra.patientapp.core.network.model.account

import com.fendetra.patientapp.core.network.target.AccountPatientProfileResponse
import io.reactivex.Single
import retrofit2.Response

interface AccountService {
    fun getUser(): Single<AccountResponse>

    interface GetAccountAdapter {
        fun accountResponse(response: Response<AccountPatientProfileResponse>): AccountResponse
    }
}
