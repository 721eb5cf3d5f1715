/*
 * Builds the next pair from the prior Optional pair and a new value t2: t2 becomes current, and
 * the prior pair's current value becomes previous, or absent if there was no prior pair.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional
import io.reactivex.functions.BiFunction

class CurrentAndPreviousPairCombiner<T : Any> : BiFunction<Optional<CurrentAndPreviousPair<T>>, T, Optional<CurrentAndPreviousPair<T>>> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t1: Optional<CurrentAndPreviousPair<T>>, t2: T) =
    Optional.of(CurrentAndPreviousPair(t2, t1.transform(CurrentValueFunction) as Optional<T>))
}
