/*
 * Removes leading and trailing whitespace from each email string before further use.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Function

internal object EmailSearchInteractorTrimFunction : Function<String, String> {
    override fun apply(email: String): String {
        return email.trim()
    }
}
