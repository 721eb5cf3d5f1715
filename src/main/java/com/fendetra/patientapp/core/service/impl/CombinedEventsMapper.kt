/*
 * Casts the input to EncounterState and returns its server event stream with its buffered events
 * appended.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import io.reactivex.functions.Function

object CombinedEventsMapper : Function<Any, Any> {
  override fun apply(state: Any): Any =
    (state as EncounterState).encounter.eventStream + state.eventBuffer.events
}
