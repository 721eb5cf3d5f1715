package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Predicate

/**
 * Checks to see whether the [Boolean] is true or not. Returns True if true and False if false.
 */
object TrueBooleanPredicate : Predicate<Boolean> {
  /**
   * Used as a filter, this lets only true values through.
   */
  override fun test(t: Boolean) = t
}
