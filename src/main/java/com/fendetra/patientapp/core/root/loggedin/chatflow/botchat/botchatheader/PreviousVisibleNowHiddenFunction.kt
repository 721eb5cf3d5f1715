/*
 * Detects a visibility falling edge, returning true only when the previous value was true and the
 * current one is false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import com.fendetra.patientapp.core.util.observables.CurrentAndPreviousPair

import io.reactivex.functions.Function

object PreviousVisibleNowHiddenFunction : Function<CurrentAndPreviousPair<Boolean>, Boolean> {
    override fun apply(pair: CurrentAndPreviousPair<Boolean>): Boolean {
        val currentVisibility = pair.currentValue
        val previousVisibilityOptional = pair.previousValue
        // With no previous value, as on the first item, the result is false. For example, previous
        // true and current false give true, while previous false and current false give false.
        return if (previousVisibilityOptional.isPresent) {
            previousVisibilityOptional.get() && !currentVisibility
        } else {
            false
        }
    }
}
