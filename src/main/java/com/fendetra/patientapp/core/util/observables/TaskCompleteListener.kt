/*
 * Bridges the completion of a Play services Task to a Single emitter: on success it emits the
 * task's result, and on failure it emits the task's exception, or a generic one when the task
 * carries none.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.plugins.RxJavaPlugins

class TaskCompleteListener<T>(private val emitter: SingleEmitter<T>) : OnCompleteListener<T> {
  override fun onComplete(task: Task<T>) {
    if (!task.isSuccessful) {
      val exception = task.exception ?: Exception("GMS Task returned an unsuccessful result")
      // If the subscriber has gone away, tryOnError returns false and the error is routed to the
      // global RxJavaPlugins handler instead.
      if (!emitter.tryOnError(exception)) {
        RxJavaPlugins.onError(exception)
      }
    } else {
      emitter.onSuccess(task.result)
    }
  }
}
