/*
 * Gives focus to the LanguageFormV2 view itself on each Unit emission.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class LanguageFormFocuser(private val layout: LanguageFormV2) : Consumer<Unit> {
    override fun accept(t: Unit) {
        layout.requestFocus()
    }
}
