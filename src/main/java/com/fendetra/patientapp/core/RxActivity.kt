/*
 * Publishes each Activity lifecycle callback as an ActivityEvent on a BehaviorSubject, which
 * replays the latest event to new subscribers. CREATE, START and RESUME are sent after the
 * superclass call returns. PAUSE, STOP and DESTROY are sent before it runs, so subscribers hear of
 * each teardown step before the superclass performs it.
 */
package com.fendetra.patientapp.core

import android.os.Bundle

import com.uber.rib.core.RibActivity

import io.reactivex.subjects.BehaviorSubject

abstract class RxActivity : RibActivity() {
  /**
   * Created with no initial value, so a subscriber that arrives before onCreate receives nothing
   * until CREATE is emitted.
   */
  val lifecycleSubject: BehaviorSubject<com.trello.rxlifecycle3.android.ActivityEvent> = BehaviorSubject.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleSubject.onNext(com.trello.rxlifecycle3.android.ActivityEvent.CREATE)
  }

  override fun onDestroy() {
    lifecycleSubject.onNext(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)
    super.onDestroy()
  }

  override fun onPause() {
    lifecycleSubject.onNext(com.trello.rxlifecycle3.android.ActivityEvent.PAUSE)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    lifecycleSubject.onNext(com.trello.rxlifecycle3.android.ActivityEvent.RESUME)
  }

  override fun onStart() {
    super.onStart()
    lifecycleSubject.onNext(com.trello.rxlifecycle3.android.ActivityEvent.START)
  }

  override fun onStop() {
    lifecycleSubject.onNext(com.trello.rxlifecycle3.android.ActivityEvent.STOP)
    super.onStop()
  }
}
