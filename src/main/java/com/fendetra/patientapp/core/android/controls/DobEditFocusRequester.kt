/*
 * Moves focus to the dob_edit EditText inside the DobFormV2 and raises the soft keyboard each time
 * the stream emits.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.EditText

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard

import io.reactivex.functions.Consumer

class DobEditFocusRequester(private val layout: DobFormV2) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        // The EditText is looked up by id on every call rather than held in a field.
        layout.findViewById<EditText>(R.id.dob_edit).requestFocusAndShowSoftKeyboard()
    }
}
