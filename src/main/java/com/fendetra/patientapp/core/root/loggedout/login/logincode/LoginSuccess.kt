package com.fendetra.patientapp.core.root.loggedout.login.logincode

/**
 * Successful outcome that carries the account id passed to loggedIn.
 */
data class LoginSuccess(val accountId: String) : LoginResponse()
