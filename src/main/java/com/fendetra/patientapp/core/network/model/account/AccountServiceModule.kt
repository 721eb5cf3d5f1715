/*
 * Builds the AccountService as an AccountServiceImpl around the given API target, so callers see
 * only the interface.
 */
package com.fendetra.patientapp.core.network.model.account

import com.fendetra.patientapp.core.network.target.AccountApiTarget

class AccountServiceModule {
    fun accountService(
        accountApiTarget: AccountApiTarget
    ): AccountService =
        AccountServiceImpl(
            accountApiTarget = accountApiTarget
        )
}
