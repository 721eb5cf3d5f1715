package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Predicate

/**
 * Checks if a [Boolean] is true. Returns True if true, False otherwise.
 */
object BooleanIsTruePredicate : Predicate<Boolean> {
  /**
   * Used as a filter, this lets only true values through.
   */
  override fun test(t: Boolean) = t
}
