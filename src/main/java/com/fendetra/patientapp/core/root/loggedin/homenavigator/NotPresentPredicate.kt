/*
 * A filter that passes only absent Optionals, so present values are dropped from the stream.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.google.common.base.Optional
import io.reactivex.functions.Predicate

object NotPresentPredicate : Predicate<Optional<Any>> {
    override fun test(optional: Optional<Any>): Boolean {
        return !optional.isPresent
    }
}
