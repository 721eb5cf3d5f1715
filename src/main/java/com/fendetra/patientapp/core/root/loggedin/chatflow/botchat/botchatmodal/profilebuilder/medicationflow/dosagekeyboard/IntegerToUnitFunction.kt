/*
 * Maps any integer to Unit and discards its value, so integer events can feed Unit-typed streams.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import io.reactivex.functions.Function

/** Converts an Integer to Unit. */
internal object IntegerToUnitFunction : Function<Int, Unit> {
    override fun apply(t: Int) {}
}
