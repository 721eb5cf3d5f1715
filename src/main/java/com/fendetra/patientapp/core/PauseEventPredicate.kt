/*
 * Predicate that passes only activity lifecycle events whose type is PAUSE and rejects every other
 * type.
 */
package com.fendetra.patientapp.core

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import io.reactivex.functions.Predicate

object PauseEventPredicate : Predicate<ActivityLifecycleEvent> {
  override fun test(event: ActivityLifecycleEvent): Boolean =
      event.type == ActivityLifecycleEvent.Type.PAUSE
}
