/*
 * Hides the additional gender field and empties its EditText, so any text typed earlier is
 * dropped. The emitted string is not used.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.EditText

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class GenderFormClearAdditional(private val layout: GenderForm) : Consumer<String> {
    override fun accept(t: String) {
        layout.findViewById<FormFieldV2>(R.id.additional_gender_layout).setVisible(false)
        // The ?. skips clearing when the EditText's text is null.
        layout.findViewById<EditText>(R.id.additional_gender).text?.clear()
    }
}
