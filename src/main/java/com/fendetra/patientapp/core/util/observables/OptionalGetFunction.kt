/*
 * Unwraps a Guava Optional; get throws IllegalStateException when the Optional is absent.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.Function

object OptionalGetFunction : Function<Optional<Any>, Any?> {
  override fun apply(t: Optional<Any>) = t.get()
}
