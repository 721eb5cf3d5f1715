/*
 * Sets the FormFieldV2's hasBeenActivated flag on each emission; it never sets the flag back to
 * false.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class FormFieldV2Activator(private val field: FormFieldV2) : Consumer<Unit> {
    override fun accept(t: Unit) {
        field.hasBeenActivated = true
    }
}
