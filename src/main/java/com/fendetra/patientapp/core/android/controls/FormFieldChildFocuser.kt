/*
 * Activates the wrapped child view when the stream emits. An EditText gets focus plus the soft
 * keyboard. Any other view gets performClick, which runs its click listener as if tapped.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.View
import android.widget.EditText

import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard

import io.reactivex.functions.Consumer

class FormFieldChildFocuser(private val view: View) : Consumer<Unit> {
    override fun accept(t: Unit) {
        if (view is EditText) {
            view.requestFocusAndShowSoftKeyboard()
        } else {
            view.performClick()
        }
    }
}
