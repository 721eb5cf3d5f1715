package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function

/**
 * Mapping function that completely ignores its input value and just returns the [Unit] value back.
 */
object UnitToUnitFunction : Function<Unit, Unit> {
  /**
   * This lets a Unit stream go through a map step without changing its values.
   */
  override fun apply(t: Unit) = Unit
}
