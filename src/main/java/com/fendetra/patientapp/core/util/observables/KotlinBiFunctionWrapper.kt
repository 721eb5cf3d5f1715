/*
 * BiFunction over non-null inputs that declares a nullable result and returns the lambda's result
 * unchanged.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.BiFunction

class KotlinBiFunctionWrapper<T1 : Any, T2 : Any, R>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R?> {
  override fun apply(t1: T1, t2: T2) = function(t1, t2)
}
