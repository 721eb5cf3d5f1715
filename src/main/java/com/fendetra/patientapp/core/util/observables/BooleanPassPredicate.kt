package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Predicate

/**
 * Passes a [Boolean] value through unchanged as the predicate result.
 */
object BooleanPassPredicate : Predicate<Boolean> {
  /**
   * Used as a filter, this lets only true values through.
   */
  override fun test(t: Boolean) = t
}
