/*
 * Builds a create-encounter body from the patient id, the attestation flag and text, and the
 * device time zone. It then passes that body with the incoming feature-flag string to the API
 * target's create call, whose result it returns.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.api.target.CreateEncounterBody
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import io.reactivex.functions.Function
import java.util.TimeZone

internal class CreateEncounterMapper(
    private val impl: EncounterServiceImpl,
    private val patientId: String,
    private val didLegalAttestation: Boolean,
    private val attestationText: String?
) : Function<String, Any> {
  override fun apply(allFeatureFlags: String): Any {
    val body = CreateEncounterBody(
        patientId,
        didLegalAttestation,
        attestationText,
        TimeZone.getDefault().id
    )
    val apiTarget: EncounterApiTarget = impl.apiTarget
    return apiTarget.create(
        allFeatureFlags,
        body,
        "Starting encounter. didLegalAttestation: ${body.legalAttestation}"
    )
  }
}
