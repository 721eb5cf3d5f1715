/*
 * Unit-typed Consumer that runs the callback once for each emission.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Consumer

class OnNextUnitConsumer(private val onNext: () -> Unit) : Consumer<Unit> {
  override fun accept(t: Unit) = onNext()
}
