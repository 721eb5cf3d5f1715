/*
 * Moves focus to the next view in the list that getFocusables(FOCUS_DOWN) returns for the widget's
 * root view. When findFocusedIndex reports NO_FOCUSABLES, the first entry gets focus instead.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.View

import io.reactivex.functions.Consumer

import kotlin.math.min

class FormNavigatorFocusNext(private val widget: FormNavigatorWidget) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val focusables = widget.rootView.getFocusables(View.FOCUS_DOWN)
        if (focusables.isNotEmpty()) {
            val current = widget.findFocusedIndex(focusables)
            if (current == widget.NO_FOCUSABLES) {
                focusables.first().requestFocus()
            } else {
                // min clamps at the last index, so with 5 focusables and index 4 focused, focus
                // stays on index 4 instead of indexing past the end.
                focusables[min(current + 1, focusables.size - 1)].requestFocus()
            }
        }
    }
}
