/*
 * Callable that builds a fresh SingleSource on each call by invoking the lambda, matching the form
 * Single.defer expects.
 */
package com.fendetra.patientapp.core.util.observables

import io.reactivex.SingleSource
import java.util.concurrent.Callable

class InvokeSingleSourceCallable<T : Any>(private val function: () -> SingleSource<T>) : Callable<SingleSource<T>> {
  override fun call() = function()
}
