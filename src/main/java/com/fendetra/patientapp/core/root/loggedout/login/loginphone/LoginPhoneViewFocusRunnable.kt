/*
 * Runnable that gives the phone number field focus and then shows the keyboard, doing neither
 * while the intro text holds accessibility focus.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import android.widget.EditText
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.showKeyboard

internal class LoginPhoneViewFocusRunnable(private val layout: LoginPhoneView): Runnable {

    override fun run() {
        val introText = layout.findViewById<TextView>(R.id.login_intro_text)
        if (!introText.isAccessibilityFocused) {
            val phone = layout.findViewById<EditText>(R.id.login_phone_number)
            phone.requestFocus()
            // Keyboard display is posted 100 ms after the focus request, not run at once.
            phone.postDelayed({
                phone.showKeyboard()
            }, 100L)
        }
    }

}
