/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction, with a non-null result type.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.BiFunction

class KotlinBiFunction<T1, T2, R : Any>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
  override fun apply(t1: T1, t2: T2) = function(t1, t2)
}
