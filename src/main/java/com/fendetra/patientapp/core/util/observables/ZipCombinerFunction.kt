/*
 * Copies the zipped values array into a List and returns whatever the combiner builds from it.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Function

class ZipCombinerFunction<Holder>(private val combiner: (List<Any>) -> Holder) : Function<Array<Any>, Holder> {
  override fun apply(t: Array<Any>): Holder {
    return combiner(t.map { it })
  }
}
