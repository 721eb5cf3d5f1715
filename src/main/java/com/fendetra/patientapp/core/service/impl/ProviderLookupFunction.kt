/*
 * Turns a pair of a string and the patient's state answer into a provider profile lookup, passing
 * a given state on and using a null state when none was given.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.GivenStateAnswer
import com.fendetra.patientapp.core.service.NoStateAnswer
import com.fendetra.patientapp.core.service.PatientStateAnswer
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import io.reactivex.functions.Function
import kotlin.Pair

class ProviderLookupFunction(private val impl: ChatServiceImpl) : Function<Pair<String, PatientStateAnswer>, Any> {
    override fun apply(t: Pair<String, PatientStateAnswer>) = t.run {
        // A when expression used as a value must cover every case, so a new PatientStateAnswer
        // subtype would need its own branch here.
        val residentialState: USStatesAndTerritories? = when (second) {
            is GivenStateAnswer -> (second as GivenStateAnswer).state
            NoStateAnswer -> null
        }

        // Look up the provider's profile for the patient's state
        impl.providerProfileService.getProvider(first, residentialState)
    }
}
