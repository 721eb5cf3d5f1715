/*
 * Consumer that ignores each item it receives and runs the callback.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.functions.Consumer

class OnNextConsumer<T>(private val onNext: () -> Unit) : Consumer<T> {
  override fun accept(t: T) = onNext()
}
