/*
 * Function that ignores its input and returns the same observable instance on every call.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.Observable
import io.reactivex.functions.Function

class ReturnObservableFunction<Outer : Any, Inner : Any>(private val observable: Observable<Inner>) : Function<Outer, Observable<Inner>> {
  override fun apply(t: Outer) = observable
}
