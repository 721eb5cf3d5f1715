/*
 * Adapts a two-argument lambda to BiFunction, with no non-null bound on the result.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.BiFunction

class ZipBiFunction<T1, T2, R>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
  override fun apply(t1: T1, t2: T2) = function(t1, t2)
}
