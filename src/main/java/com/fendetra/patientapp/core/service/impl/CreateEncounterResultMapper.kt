/*
 * Turns the Retrofit result of a create-encounter call into either a CreateEncounterSuccess
 * carrying the returned EncounterMetadata, or a CreateEncounterFailure whose reason is picked from
 * the HTTP status code.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata
import com.fendetra.patientapp.core.service.CreateEncounterFailure
import com.fendetra.patientapp.core.service.CreateEncounterFailureReason
import com.fendetra.patientapp.core.service.CreateEncounterResult
import com.fendetra.patientapp.core.service.CreateEncounterSuccess
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

internal class CreateEncounterResultMapper(
    val impl: EncounterServiceImpl
): Function<Result<EncounterMetadata>, CreateEncounterResult> {
    override fun apply(result: Result<EncounterMetadata>): CreateEncounterResult {
        val body = result.response()?.body()
        // A success flag alone is not enough, because a null body also falls through to the
        // failure branch, so a success always carries metadata.
        return if (result.isSuccess && body != null) {
            CreateEncounterSuccess(body)
        } else {
            // With no response at all, as when the call fails before any reply, the code becomes
            // -1 and maps to UNKNOWN; an unlisted status such as 500 gives UNKNOWN too.
            val code = result.response()?.code() ?: -1
            CreateEncounterFailure(
                when(code) {
                    400 -> CreateEncounterFailureReason.BAD_REQUEST
                    404 -> CreateEncounterFailureReason.NOT_FOUND
                    409 -> CreateEncounterFailureReason.PATIENT_IN_ANOTHER_ENCOUNTER
                    412 -> CreateEncounterFailureReason.REMAINING_PROFILE_ISSUES
                    410 -> CreateEncounterFailureReason.CLINIC_CLOSED
                    else -> CreateEncounterFailureReason.UNKNOWN
                }
            )
        }
    }
}
