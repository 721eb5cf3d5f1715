/*
 * Gives focus to the GenderForm view itself on each Unit emission.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class GenderFormFocuser(private val layout: GenderForm) : Consumer<Unit> {
    override fun accept(t: Unit) {
        layout.requestFocus()
    }
}
