/*
 * Dismisses the soft keyboard, hides the navigator widget, then asks the widget to take focus, in
 * that order.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class FormNavigatorHider(private val layout: FormNavigatorWidget) : Consumer<Unit> {
    override fun accept(t: Unit) {
        layout.hideSoftKeyboard()
        layout.setVisible(false)
        layout.requestFocus()
    }
}
