/*
 * Passes only Optionals that hold a value, so a filter using it drops absent values.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional

import io.reactivex.functions.Predicate

internal object PresentOptionalPredicate : Predicate<Optional<*>> {
    override fun test(optional: Optional<*>) =
        optional.isPresent
}
