/*
 * Picks the event sequence of the allergy at a fixed index from each emitted list and wraps it
 * with asOptional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.service.profilebuilder.EnteredAllergy
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class EventSequenceAtIndexFunction(private val index: Int) : Function<List<EnteredAllergy>, Any> {

    /**
     * An index past the end, or an entry with no sequence, reaches asOptional as null instead of
     * throwing.
     */
    override fun apply(allergies: List<EnteredAllergy>): Any = allergies.getOrNull(index)?.eventSequence.asOptional()
}
