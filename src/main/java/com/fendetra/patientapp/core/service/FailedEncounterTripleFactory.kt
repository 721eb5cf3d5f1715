package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

/**
 * Creates a [Triple]<[Visit], [Map]<[String], [UIProviderProfile]>, [GenericResult]<*>>
 * with a [GenericResult.Failure] as the third value in the triple
 */
internal class FailedEncounterTripleFactory(
    private val visit: Visit,
    private val profiles: Map<String, UIProviderProfile>
) : () -> Triple<Visit, Map<String, UIProviderProfile>, GenericResult<*>> {
    /**
     * This has the same shape as the triple from EncounterAttachmentsMapper, with Failure in place
     * of the wrapped attachments.
     */
    override fun invoke() = Triple(visit, profiles, GenericResult.Failure)
}
