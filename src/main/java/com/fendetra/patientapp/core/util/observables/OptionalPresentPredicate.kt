/*
 * Predicate that passes only present Optionals, typed for Optional<Any> rather than a wildcard.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.Predicate

object OptionalPresentPredicate : Predicate<Optional<Any>> {
  override fun test(t: Optional<Any>) = t.isPresent
}
