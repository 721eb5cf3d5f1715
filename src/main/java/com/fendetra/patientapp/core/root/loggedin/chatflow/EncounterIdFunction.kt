/*
 * Maps encounter metadata to its id, which may be null, for use in Rx chains.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata
import io.reactivex.functions.Function

object EncounterIdFunction : Function<EncounterMetadata, String?> {

    override fun apply(encounterMetadata: EncounterMetadata) = encounterMetadata.id
}
