package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.Function

class OptionalPairGetFunction<CurrentType, PreviousType> : Function<Optional<CurrentAndPreviousPair<CurrentType, PreviousType>>, CurrentAndPreviousPair<CurrentType, PreviousType>> {
  /**
   * Guava get throws IllegalStateException when absent, so filter for presence upstream.
   */
  override fun apply(t: Optional<CurrentAndPreviousPair<CurrentType, PreviousType>>) = t.get()
}
