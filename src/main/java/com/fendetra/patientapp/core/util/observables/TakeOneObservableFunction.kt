/*
 * Ignores its input, which may be null, and returns the observable cut to its first emission,
 * followed by completion.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.Observable
import io.reactivex.functions.Function

class TakeOneObservableFunction<Outer : Any, Inner : Any>(private val observable: Observable<Inner>) : Function<Outer?, Observable<Inner>> {
  override fun apply(t: Outer?) = observable.take(1L)
}
