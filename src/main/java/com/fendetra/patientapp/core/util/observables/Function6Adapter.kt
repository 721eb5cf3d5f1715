/*
 * Wraps a six-argument Kotlin lambda as an RxJava Function6, passing the arguments through
 * unchanged and in order.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function6

class Function6Adapter<T1, T2, T3, T4, T5, T6, R : Any>(

  private val function: (T1, T2, T3, T4, T5, T6) -> R

) : Function6<T1, T2, T3, T4, T5, T6, R> {

  override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6) = function(t1, t2, t3, t4, t5, t6)

}
