package com.fendetra.patientapp.core.root.loggedout.login.logincode

/**
 * Singleton outcome for a code that did not log the user in.
 */
object LoginFailure : LoginResponse()
