/*
 * Maps an entered code to true only when it has six or more characters.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Function

class AuthCodeLengthFunction : Function<String, Boolean> {

    override fun apply(code: String): Boolean {
        return code.length > 5
    }
}
