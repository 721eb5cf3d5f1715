package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function

/**
 * Mapping function that completely ignores its input value and just returns a single [Unit] value.
 */
object BooleanToUnitFunction : Function<Boolean, Unit> {
  /**
   * Both true and false become Unit, so every emission passes through.
   */
  override fun apply(t: Boolean) = Unit
}
