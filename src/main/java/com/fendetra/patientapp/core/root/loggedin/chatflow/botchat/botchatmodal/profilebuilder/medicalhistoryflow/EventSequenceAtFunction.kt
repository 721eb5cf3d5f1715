/*
 * Picks the entry at a fixed index from a list of entered medical history and returns its
 * eventSequence as an Optional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedicalHistory
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class EventSequenceAtFunction(private val index: Int) : Function<List<EnteredMedicalHistory>, Optional<Int>> {
    override fun apply(list: List<EnteredMedicalHistory>): Optional<Int> {
        // getOrNull gives null for an index outside the list, such as index 3 on a two-item list,
        // and an entry without an eventSequence also gives null; that null then goes to
        // asOptional.
        return list.getOrNull(index)?.eventSequence.asOptional()
    }
}
