package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

/**
 * Causes the form field to go into an activated state (and subsequently show errors if present.) Only activates the
 * field. Does not deactivate it.
 */
class FormFieldActivator(private val field: FormField) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // The focus value is ignored; any emission activates the field.
        field.hasBeenActivated = true
    }
}
