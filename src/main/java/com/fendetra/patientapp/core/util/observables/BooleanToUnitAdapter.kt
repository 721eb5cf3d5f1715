/*
 * Maps any Boolean emission, true or false alike, to Unit.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function

object BooleanToUnitAdapter : Function<Boolean, Unit> {
  override fun apply(t: Boolean) = Unit
}
