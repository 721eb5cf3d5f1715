/*
 * Wraps an eight-argument Kotlin lambda as an RxJava Function8, passing all arguments through
 * unchanged and in order.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function8

class Function8Adapter<T1, T2, T3, T4, T5, T6, T7, T8, R : Any>(

  private val function: (T1, T2, T3, T4, T5, T6, T7, T8) -> R

) : Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {

  override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6, t7: T7, t8: T8) = function(t1, t2, t3, t4, t5, t6, t7, t8)

}
