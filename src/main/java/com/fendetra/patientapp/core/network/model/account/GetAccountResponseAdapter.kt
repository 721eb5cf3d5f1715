/*
 * Classifies a Retrofit profile response into an AccountResponse by its HTTP status.
 */
package com.fendetra.patientapp.core.network.model.account

import com.fendetra.patientapp.core.network.target.AccountPatientProfileResponse
import retrofit2.Response

class GetAccountResponseAdapter: AccountService.GetAccountAdapter {
    // TODO: determine if auth account or patient based on profile
    private fun AccountPatientProfileResponse.toUser(): AccountResponse.User =
        TODO()

    override fun accountResponse(response: Response<AccountPatientProfileResponse>): AccountResponse =
        when {
            response.isSuccessful -> response.body()!!.toUser()
            response.code() == 404 -> AccountResponse.User.Anonymous
            response.code() == 403 -> AccountResponse.UnauthorizedError
            else -> AccountResponse.ServiceError
        }
}
