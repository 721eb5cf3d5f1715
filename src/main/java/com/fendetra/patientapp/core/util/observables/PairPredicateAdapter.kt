/*
 * Predicate that splits a Pair and hands its first and second values to the lambda as separate
 * arguments.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Predicate

class PairPredicateAdapter<T1 : Any, T2 : Any>(private val predicate: (T1, T2) -> Boolean) : Predicate<Pair<T1, T2>> {
  override fun test(t: Pair<T1, T2>) = predicate(t.first, t.second)
}
