/*
 * Reveals the additional gender field and moves focus plus the soft keyboard into its EditText, so
 * the user can type at once. The emitted string is not used.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.EditText

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class GenderFormShowAdditional(private val layout: GenderForm) : Consumer<String> {
    override fun accept(t: String) {
        // Visibility is set before focusing because a view that is not visible cannot take focus.
        layout.findViewById<FormFieldV2>(R.id.additional_gender_layout).setVisible(true)
        layout.findViewById<EditText>(R.id.additional_gender).requestFocusAndShowSoftKeyboard()
    }
}
