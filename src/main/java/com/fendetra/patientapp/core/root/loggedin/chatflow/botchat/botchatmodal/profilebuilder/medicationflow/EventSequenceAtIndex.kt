/*
 * Maps a list of entered medications to the event sequence of the entry at a fixed index, passed
 * through asOptional; an index past the end gives null before wrapping.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedication
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class EventSequenceAtIndex(private val index: Int) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return (t as List<EnteredMedication>).getOrNull(index)?.eventSequence.asOptional();
  }
}
