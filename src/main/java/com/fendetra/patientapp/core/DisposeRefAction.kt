/*
 * Cancels the upstream held in the shared reference and leaves EmptyDisposable in its place, so
 * any later subscription is disposed on arrival.
 */
package com.fendetra.patientapp.core

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import java.util.concurrent.atomic.AtomicReference

class DisposeRefAction(private val disposableRef: AtomicReference<Disposable?>) : () -> Unit {
  override fun invoke() {
    disposableRef.getAndSet(EmptyDisposable.INSTANCE)?.dispose()
  }
}
