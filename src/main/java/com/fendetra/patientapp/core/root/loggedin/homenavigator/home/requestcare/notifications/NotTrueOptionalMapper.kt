/*
 * An RxJava map function that gives false only when the optional equals true.asOptional(), and
 * true for any other optional.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object NotTrueOptionalMapper : Function<Optional<Boolean>, Boolean> {
    override fun apply(optional: Optional<Boolean>): Boolean = optional != true.asOptional()
}
