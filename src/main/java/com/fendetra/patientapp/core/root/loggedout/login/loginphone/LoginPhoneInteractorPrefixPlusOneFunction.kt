/*
 * Adds a +1 prefix to a number lacking a leading plus sign, so 5551234567 becomes +15551234567
 * while +445551234 stays unchanged.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Function

internal object LoginPhoneInteractorPrefixPlusOneFunction: Function<String, Any> {

    override fun apply(cleanPhoneNumber: String): Any {
        val numberWithCountryCode = if (!cleanPhoneNumber.startsWith("+")) {
            "+1$cleanPhoneNumber"
        } else cleanPhoneNumber
        return numberWithCountryCode
    }

}
