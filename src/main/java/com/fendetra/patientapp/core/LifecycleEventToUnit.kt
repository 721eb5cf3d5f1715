/*
 * Maps every ActivityLifecycleEvent to Unit, so downstream learns only that an event happened, not
 * which type it was.
 */
package com.fendetra.patientapp.core

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import io.reactivex.functions.Function

object LifecycleEventToUnit : Function<ActivityLifecycleEvent, Unit> {
  override fun apply(event: ActivityLifecycleEvent) = Unit
}
