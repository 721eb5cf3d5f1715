/*
 * Negates a Boolean, so filtering with it passes only false values.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import io.reactivex.functions.Predicate

internal object IsNotTrue : Predicate<Boolean> {
    override fun test(flag: Boolean) = !flag
}
