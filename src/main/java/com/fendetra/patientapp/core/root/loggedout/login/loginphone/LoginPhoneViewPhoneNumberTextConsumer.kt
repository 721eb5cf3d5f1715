/*
 * Handles each phone number text change: login_phone_number_text_view is set visible only while
 * the text is blank, empty or whitespace, then the text goes on to phoneNumberTextSubject.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.functions.Consumer

internal class LoginPhoneViewPhoneNumberTextConsumer(private val view: LoginPhoneView): Consumer<String> {
    override fun accept(t: String) {
        val textView = view.findViewById<TextView>(R.id.login_phone_number_text_view)
        textView.setVisible(t.isBlank())
        view.phoneNumberTextSubject.onNext(t)
    }
}
