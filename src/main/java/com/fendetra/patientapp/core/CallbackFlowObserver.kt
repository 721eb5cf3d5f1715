/*
 * Feeds an RxJava Observer's events into a coroutine channel. Each value is sent to the
 * ProducerScope, completion closes the scope, and an error closes it with that exception. The
 * disposable reference is shared with DisposeRefAction.
 */
package com.fendetra.patientapp.core

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class CallbackFlowObserver(
  private val scope: ProducerScope<Any?>,
  private val disposableRef: AtomicReference<Disposable?>,
) : Observer<Any?> {
  override fun onSubscribe(d: Disposable) {
    // Only the first subscription is kept. If the reference is already set, for example after
    // DisposeRefAction has stored EmptyDisposable, the new subscription is disposed at once.
    if (!disposableRef.compareAndSet(null, d)) {
      d.dispose()
    }
  }

  override fun onComplete() {
    scope.close()
  }

  override fun onNext(value: Any?) {
    // trySendBlocking can block the emitting thread while it waits. An interruption during that
    // wait is swallowed, so that value is not delivered and the stream goes on.
    try {
      scope.trySendBlocking(value)
    } catch (e: InterruptedException) {
    }
  }

  override fun onError(e: Throwable) {
    scope.close(e)
  }
}
