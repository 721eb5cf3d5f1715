/*
 * Models the outcome of fetching the current account: either one of three kinds of user, or one of
 * two error results that callers must handle.
 */
package com.fendetra.patientapp.core.network.model.account

sealed class AccountResponse {
    sealed class User: AccountResponse() {
        object Anonymous: User()
        data class Authenticated(val accountId: String): User()
        data class Patient(val accountId: String, val patientId: String): User()
    }

    object UnauthorizedError: AccountResponse()
    object ServiceError: AccountResponse()
}
