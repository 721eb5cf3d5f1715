/*
 * Factory for a Function that pairs each value with the next single emission of otherSource, then
 * completes; it emits nothing if otherSource completes empty.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.Observable
import io.reactivex.functions.Function

fun <Value : Any, Other : Any> PairWithFirstEmissionFunction(otherSource: Observable<Other>): Function<Value, Observable<Pair<Value, Other>>> =
    object : Function<Value, Observable<Pair<Value, Other>>> {
        override fun apply(t: Value) = otherSource.take(1).map { t to it }
    }
