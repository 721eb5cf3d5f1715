package com.fendetra.patientapp.core.root.loggedout.login.logincode

/**
 * Sealed base for login outcomes, so checks against it cover every subtype.
 */
sealed class LoginResponse
