/*
 * Ignores any input and always returns the one Single given at construction.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.Single
import io.reactivex.functions.Function

class ReturnSingleFunction<T : Any>(private val single: Single<T>) : Function<Any, Single<T>> {
  override fun apply(t: Any) = single
}
