package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import com.fendetra.patientapp.core.util.observables.flatMap
import io.reactivex.functions.Function

internal class PostEventMapper(private val event: EncounterEvent) : Function<Any, Any> {
  override fun apply(it: Any): Any {
    // An absent state stays absent. Otherwise PostEventStateMapper's result, which may be absent,
    // is returned.
    return (it as Optional<EncounterState>).flatMap(PostEventStateMapper(event))
  }
}
