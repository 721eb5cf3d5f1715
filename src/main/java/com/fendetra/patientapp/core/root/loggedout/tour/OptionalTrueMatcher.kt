/*
 * Reactive function that casts its input to a Guava Optional and reports whether it equals
 * true.asOptional().
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object OptionalTrueMatcher : Function<Any, Boolean> {
    override fun apply(t: Any): Boolean {
        return (t as Optional<Any?>) == true.asOptional()
    }
}
