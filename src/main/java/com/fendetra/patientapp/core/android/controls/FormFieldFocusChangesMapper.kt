/*
 * Flat-map step that replaces each Unit emission with the view's RxBinding focus-change stream,
 * which emits true on gaining focus and false on losing it.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.View

import com.jakewharton.rxbinding3.view.focusChanges

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class FormFieldFocusChangesMapper(private val view: View) : Function<Unit, ObservableSource<Boolean>> {
    override fun apply(t: Unit): ObservableSource<Boolean> {
        return view.focusChanges()
    }
}
