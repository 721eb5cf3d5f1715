package com.fendetra.patientapp.core.util.observables

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.functions.Predicate

/**
 * Checks whether or not an [ActivityLifecycleEvent] has the given type.
 */
class LifecycleEventTypeMatches(private val type: ActivityLifecycleEvent.Type) : Predicate<ActivityLifecycleEvent> {
  override fun test(t: ActivityLifecycleEvent): Boolean {
    // Compares by identity, so the event must carry the very same Type instance.
    return t.type === type
  }
}
