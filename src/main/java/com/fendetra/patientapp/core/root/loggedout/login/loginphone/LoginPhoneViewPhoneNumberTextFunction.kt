/*
 * Maps each Unit event to the current text of the login_phone_number field, looked up from the
 * layout on every call.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import android.widget.EditText
import com.fendetra.patientapp.R
import io.reactivex.functions.Function

internal class LoginPhoneViewPhoneNumberTextFunction(private val layout: LoginPhoneView): Function<Unit, String> {
    override fun apply(t: Unit): String {
        return layout.findViewById<EditText>(R.id.login_phone_number).text.toString()
    }
}
