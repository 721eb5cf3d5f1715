/*
 * Fetches the account profile through the API target and maps each delivered response, successful
 * or not, into an AccountResponse with one shared adapter.
 */
package com.fendetra.patientapp.core.network.model.account

import com.fendetra.patientapp.core.network.target.AccountApiTarget
import io.reactivex.Single

class AccountServiceImpl(
    private val accountApiTarget: AccountApiTarget
): AccountService {
    private val responseAdapter = GetAccountResponseAdapter()

    /**
     * Stream errors from the target skip the map and reach the subscriber unchanged.
     */
    override fun getUser(): Single<AccountResponse> =
        accountApiTarget.get()
            .map(responseAdapter::accountResponse)
}
