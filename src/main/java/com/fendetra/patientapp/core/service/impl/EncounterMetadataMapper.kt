/*
 * Returns the metadata of an EncounterState's encounter; any other input throws
 * ClassCastException.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import io.reactivex.functions.Function

object EncounterMetadataMapper : Function<Any, Any> {
  override fun apply(state: Any): Any {
    return (state as EncounterState).encounter.metadata
  }
}
