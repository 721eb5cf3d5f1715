/*
 * Transformer that, for each upstream signal, subscribes again to the fixed observable and merges
 * its emissions, so earlier inner subscriptions keep running.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.Observable
import io.reactivex.functions.Function

class FlatMapRestartFunction<Signal : Any>(private val observable: Observable<Signal>) : Function<Observable<Signal>, Observable<Signal>> {
  override fun apply(source: Observable<Signal>): Observable<Signal> {
    return source.flatMap(ReturnObservableFunction(observable))
  }
}
