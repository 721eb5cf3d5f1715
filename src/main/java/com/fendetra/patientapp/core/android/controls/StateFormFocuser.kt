/*
 * Gives focus to the StateFormV2 view itself on each Unit emission.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class StateFormFocuser(private val layout: StateFormV2) : Consumer<Unit> {
    override fun accept(t: Unit) {
        layout.requestFocus()
    }
}
