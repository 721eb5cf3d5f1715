/*
 * SingleOnSubscribe that, on each subscription, adds a completion listener to the wrapped task, so
 * the task's outcome completes that subscriber's Single.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class TaskSingleOnSubscribe<T>(private val task: Task<T>) : SingleOnSubscribe<T> {

  override fun subscribe(emitter: SingleEmitter<T>) {
    task.addOnCompleteListener(TaskCompleteListener(emitter))
  }

}
