/*
 * Maps a Kotlin Pair to its first element and drops the second.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function

object PairFirstFunction : Function<Pair<Any?, Any?>, Any?> {
  override fun apply(t: Pair<Any?, Any?>) = t.first
}
