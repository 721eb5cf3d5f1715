package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.BiFunction

class CurrentAndPreviousPairCombiner<CurrentValueType, PreviousAndCurrentPairType> : BiFunction<Optional<CurrentAndPreviousPair<PreviousAndCurrentPairType?, PreviousAndCurrentPairType?>>, CurrentValueType, Optional<CurrentAndPreviousPair<CurrentValueType, PreviousAndCurrentPairType?>>> {
  /**
   * Example: a prior pair with current 3 and new value 5 give current 5, previous Optional.of(3).
   * An absent prior gives an absent previous.
   */
  override fun apply(t1: Optional<CurrentAndPreviousPair<PreviousAndCurrentPairType?, PreviousAndCurrentPairType?>>, t2: CurrentValueType) =
    Optional.of(CurrentAndPreviousPair(t2, t1.transform(CurrentValueFunction)))
}
