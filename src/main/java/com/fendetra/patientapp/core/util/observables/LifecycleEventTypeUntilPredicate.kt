/*
 * Predicate that is true when an activity lifecycle event has the given type, comparing the two
 * types by reference with ===.
 */
package com.fendetra.patientapp.core.util.observables

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.functions.Predicate

class LifecycleEventTypeUntilPredicate(private val type: ActivityLifecycleEvent.Type) : Predicate<ActivityLifecycleEvent> {
  override fun test(t: ActivityLifecycleEvent): Boolean {
    return t.type === type
  }
}
