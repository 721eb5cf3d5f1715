/*
 * Returns only the server event stream of an EncounterState, leaving out any events still
 * buffered.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import io.reactivex.functions.Function

object EncounterEventStreamMapper : Function<Any, Any> {
  override fun apply(state: Any): Any =
    (state as EncounterState).encounter.eventStream
}
