/*
 * Moves focus to the previous view in the list that getFocusables(FOCUS_UP) returns for the root
 * view. An empty list does nothing.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.View

import io.reactivex.functions.Consumer

import kotlin.math.max

class FormNavigatorFocusPrevious(private val widget: FormNavigatorWidget) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val focusables = widget.rootView.getFocusables(View.FOCUS_UP)
        if (focusables.isNotEmpty()) {
            val current = widget.findFocusedIndex(focusables)
            if (current == widget.NO_FOCUSABLES) {
                // When nothing is focused this also starts at the first entry, not the last.
                focusables.first().requestFocus()
            } else {
                // max clamps at 0, so when index 0 is focused, focus stays there instead of
                // indexing -1.
                focusables[max(current - 1, 0)].requestFocus()
            }
        }
    }
}
