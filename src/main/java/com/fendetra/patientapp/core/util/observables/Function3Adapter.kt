/*
 * Wraps a three-argument Kotlin lambda as an RxJava Function3, passing the arguments through in
 * order.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function3

class Function3Adapter<T1, T2, T3, R : Any>(

  private val function: (T1, T2, T3) -> R

) : Function3<T1, T2, T3, R> {

  override fun apply(t1: T1, t2: T2, t3: T3) = function(t1, t2, t3)

}
