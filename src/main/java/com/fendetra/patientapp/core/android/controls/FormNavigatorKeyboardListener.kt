/*
 * Shows the navigator widget only when the emitted flag is false. When the flag is true, the
 * widget is hidden and also asked to take focus.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class FormNavigatorKeyboardListener(private val layout: FormNavigatorWidget) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        layout.setVisible(!t)
        if (t) {
            layout.requestFocus()
        }
    }
}
