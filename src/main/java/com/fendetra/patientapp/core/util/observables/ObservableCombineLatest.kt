package com.fendetra.patientapp.core.util.observables

import io.reactivex.Observable

/**
 * Combines this source with [other], using the [combiner] on their latest values.
 */
fun <T1 : Any, T2 : Any, Return : Any> Observable<T1>.combineLatest(
  other: Observable<T2>,
  combiner: (T1, T2) -> Return
): Observable<Return> = combineLatest(this, other, combiner)
