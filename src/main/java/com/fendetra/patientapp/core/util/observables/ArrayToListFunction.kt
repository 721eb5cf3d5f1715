/*
 * Wraps a lambda as an RxJava Function from an array, copying the array into a list of nullable
 * elements before calling the lambda.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function

class ArrayToListFunction<T : Any, R : Any>(private val body: (List<T?>) -> R) : Function<Array<T>, R> {
  override fun apply(t: Array<T>) = body(t.map { it })
}
