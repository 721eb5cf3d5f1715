/*
 * Passes a state only when its buffer holds events and no post is in flight.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import io.reactivex.functions.Predicate

object PendingEventsPredicate : Predicate<Any> {
  override fun test(item: Any): Boolean {
    val state = item as EncounterState
    return state.eventBuffer.events.isNotEmpty() && !state.eventBuffer.sending
  }
}
