package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.flatMap
import io.reactivex.functions.Function

internal class PostEventMapper(private val event: EncounterEvent) : Function<Any, Any> {
  override fun apply(optionalState: Any): Any {
    // An absent state stays absent. Otherwise the event goes at the end of the state's buffer.
    return (optionalState as Optional<EncounterState>).flatMap { state ->
      state.copy(eventBuffer = state.eventBuffer.copy(events = state.eventBuffer.events + event)).asOptional()
    }
  }
}
