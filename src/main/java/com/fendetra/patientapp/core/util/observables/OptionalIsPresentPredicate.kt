/*
 * Predicate that passes only those Optionals, of any type parameter, that hold a value.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.Predicate

object OptionalIsPresentPredicate : Predicate<Optional<*>> {
  override fun test(t: Optional<*>) = t.isPresent
}
