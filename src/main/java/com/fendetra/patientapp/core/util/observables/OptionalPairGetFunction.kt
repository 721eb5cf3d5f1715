/*
 * Unwraps an Optional to the pair it holds; an absent Optional makes get throw
 * IllegalStateException.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.Function

class OptionalPairGetFunction<T : Any> : Function<Optional<CurrentAndPreviousPair<T>>, CurrentAndPreviousPair<T>> {
  override fun apply(t: Optional<CurrentAndPreviousPair<T>>) = t.get()
}
