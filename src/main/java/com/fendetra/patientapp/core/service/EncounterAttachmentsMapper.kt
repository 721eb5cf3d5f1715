package com.fendetra.patientapp.core.service

import android.net.Uri
import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

/**
 * Maps [Map]<[String], [Uri]> of attachment paths to a successful [GenericResult] holding a [Triple] of
 * [visit], [profiles] and the attachments wrapped in a successful [GenericResult].
 */
internal class EncounterAttachmentsMapper(
    private val visit: Visit,
    private val profiles: Map<String, UIProviderProfile>,
) : (Map<String, Uri>) -> GenericResult<Triple<Visit, Map<String, UIProviderProfile>, GenericResult<Map<String, Uri>>>> {
    /**
     * The third element is itself a Success wrapping the attachments. This mirrors
     * FailedEncounterTripleFactory, which puts Failure in that slot.
     */
    override fun invoke(
        attachments: Map<String, Uri>,
    ) = GenericResult.Success(
        Triple(visit, profiles, GenericResult.Success(attachments))
    )
}
