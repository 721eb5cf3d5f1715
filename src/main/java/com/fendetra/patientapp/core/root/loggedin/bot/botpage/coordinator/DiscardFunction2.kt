/*
 * Maps any two-argument Kotlin function to Unit, dropping it without invoking it.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Function

import kotlin.jvm.functions.Function2

internal object DiscardFunction2 : Function<Function2<*, *, *>, Unit> {
    override fun apply(function: Function2<*, *, *>) { }
}
