package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

/**
 * Maps [Map]<[String], [UIProviderProfile]> to a successful [GenericResult] holding a [Pair] of
 * [visit] and the profiles.
 */
internal class EncounterProfilesMapper(
    private val visit: Visit,
) : (Map<String, UIProviderProfile>) -> GenericResult<Pair<Visit, Map<String, UIProviderProfile>>> {
    /**
     * Always a Success. The profiles are paired with the visit as given.
     */
    override fun invoke(profiles: Map<String, UIProviderProfile>) = GenericResult
        .Success(visit to profiles)
}
