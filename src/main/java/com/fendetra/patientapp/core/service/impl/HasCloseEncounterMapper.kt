/*
 * Reports as a Boolean whether an encounter state's server event stream holds any control event of
 * type CLOSE_ENCOUNTER. Buffered events are not checked, and an empty stream gives false.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.ControlEventType
import com.fendetra.patientapp.core.network.model.encounter.payloads.ControlPayload
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import io.reactivex.functions.Function

object HasCloseEncounterMapper : Function<Any, Any> {
  override fun apply(state: Any): Any {
    state as EncounterState
    return state.encounter.eventStream.firstOrNull {
      it.payload is ControlPayload &&
          it.payload.controlEventType == ControlEventType.CLOSE_ENCOUNTER
    } != null
  }
}
