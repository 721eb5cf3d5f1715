package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

/**
 * Maps [Map]<[String], [Attachment]> to a successful [GenericResult] holding a [Triple] of
 * [visit], [profiles] and the attachments wrapped in a successful [GenericResult].
 */
internal class EncounterAttachmentsMapper(
    private val visit: Visit,
    private val profiles: Map<String, UIProviderProfile>,
) : (Map<String, Attachment>) -> GenericResult<Triple<Any, Any?, Any>, Throwable> {
    /**
     * The third element is itself a Success wrapping the attachments. This mirrors
     * FailedEncounterTripleFactory, which puts Failure in that slot.
     */
    override fun invoke(
        attachments: Map<String, Attachment>,
    ) = GenericResult.Success(
        Triple(visit, profiles, GenericResult.Success(attachments))
    )
}
