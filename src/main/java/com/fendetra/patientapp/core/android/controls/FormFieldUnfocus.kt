/*
 * Pushes false into the field's focusChangesSubject for each autofill value, marking the field
 * unfocused; the value itself is ignored.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.autofill.AutofillValue

import io.reactivex.functions.Consumer

class FormFieldUnfocus(private val field: FormField) : Consumer<AutofillValue> {
    override fun accept(t: AutofillValue) {
        field.focusChangesSubject.onNext(false)
    }
}
