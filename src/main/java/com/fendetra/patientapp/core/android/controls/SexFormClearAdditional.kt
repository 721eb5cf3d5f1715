/*
 * Hides the additional sex field and empties its EditText, so any text typed earlier is dropped.
 * The emitted string is not used.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.EditText

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class SexFormClearAdditional(private val layout: SexFormV2) : Consumer<String> {
    override fun accept(t: String) {
        layout.findViewById<FormFieldV2>(R.id.additional_sex_layout).setVisible(false)
        // The ?. skips clearing when the EditText's text is null.
        layout.findViewById<EditText>(R.id.additional_sex).text?.clear()
    }
}
