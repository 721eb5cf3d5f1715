/*
 * Guava Function that extracts a pair's current value, returning null when the pair itself is
 * null.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Function

object CurrentValueFunction : Function<CurrentAndPreviousPair<*>, Any?> {
  override fun apply(t: CurrentAndPreviousPair<*>?) = t?.currentValue
}
