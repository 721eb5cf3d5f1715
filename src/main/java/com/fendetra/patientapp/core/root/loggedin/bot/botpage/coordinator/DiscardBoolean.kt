/*
 * Maps any Boolean to Unit, dropping its value.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Function

internal object DiscardBoolean : Function<Boolean, Unit> {
    override fun apply(flag: Boolean) { }
}
