package com.fendetra.patientapp.core.android.controls

import android.view.autofill.AutofillValue

import io.reactivex.functions.Predicate

/**
 * The autofill value itself is never inspected; only the subject's state decides.
 */
class FormFieldFocusPredicate(private val field: FormField) : Predicate<AutofillValue> {
    override fun test(t: AutofillValue): Boolean {
        // only passes while no focus state has been recorded yet
        return !field.focusChangesSubject.hasValue()
    }
}
