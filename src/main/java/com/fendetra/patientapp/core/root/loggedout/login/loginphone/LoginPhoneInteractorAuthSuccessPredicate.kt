/*
 * Filters paired results, passing only pairs whose first element is an AuthPhoneSuccess; the
 * second element is never inspected.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.service.AuthPhoneSuccess
import io.reactivex.functions.Predicate
import kotlin.Pair

internal object LoginPhoneInteractorAuthSuccessPredicate: Predicate<Pair<Any, Any>> {

    override fun test(t: Pair<Any, Any>): Boolean {
        return t.first is AuthPhoneSuccess
    }

}
