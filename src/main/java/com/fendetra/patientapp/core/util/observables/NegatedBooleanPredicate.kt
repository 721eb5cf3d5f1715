package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Predicate

/**
 * Takes a [Boolean] and returns the inverse of the value as the result. If passing in True the resulting predicate will pass False.
 */
object NegatedBooleanPredicate : Predicate<Boolean> {
  /**
   * Used as a filter, this lets only false values through.
   */
  override fun test(t: Boolean) = !t
}
