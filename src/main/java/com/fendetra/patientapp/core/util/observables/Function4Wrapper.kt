/*
 * Wraps a four-argument lambda as an RxJava Function4 whose four input types must all be non-null.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function4

class Function4Wrapper<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any>(

  private val function: (T1, T2, T3, T4) -> R

) : Function4<T1, T2, T3, T4, R> {

  override fun apply(t1: T1, t2: T2, t3: T3, t4: T4) = function(t1, t2, t3, t4)

}
