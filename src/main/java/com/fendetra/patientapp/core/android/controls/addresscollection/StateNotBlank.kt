/*
 * Rx Function that returns true only for state text containing a non-whitespace character.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import io.reactivex.functions.Function

object StateNotBlank : Function<String, Boolean> {
    override fun apply(state: String): Boolean {
        return state.isNotBlank()
    }
}
