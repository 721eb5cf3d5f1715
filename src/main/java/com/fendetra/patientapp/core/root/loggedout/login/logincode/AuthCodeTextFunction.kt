/*
 * Turns a Unit event into the current text of the view's authCodeText field, read when apply is
 * called.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Function

class AuthCodeTextFunction(private val view: LoginCodeView) : Function<Unit, String> {

    override fun apply(ignored: Unit): String {
        return view.view.authCodeText.text.toString()
    }
}
