/*
 * Reports whether any option index is selected: an empty set gives false, and {2} gives true.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Function

internal class NotEmptyFunction : Function<Set<Int>, Boolean> {

    override fun apply(activeSelections: Set<Int>): Boolean {
        return activeSelections.isNotEmpty()
    }
}
