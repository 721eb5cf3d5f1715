/*
 * Adds one medical condition to a patient's stored profile by reading the profile, appending the
 * condition to its list, and writing the full list back with the version that was read. The public
 * entry formats the date as a string and then calls the internal recursive method. That method
 * returns a Single of SUCCESS or FAILURE. A 409 from the write repeats the whole read-append-write
 * cycle, so each retry works on a fresh version and list.
 */
package com.fendetra.flowrunner.android.retrofit

import com.fendetra.flowrunner.android.retrofit.MedicalConditionClient.ApiResult
import com.fendetra.flowrunner.android.retrofit.MedicalConditionWrite.MedicalInformation
import com.fendetra.flowrunner.android.retrofit.MedicalConditionWrite.Profile
import io.reactivex.Single
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/**
 * By default the date converter formats the date as an ISO calendar date in year-month-day form.
 */
class MedicalConditionClientImpl(
    internal val patientProfileService: PatientProfileService,
    private val dateConverter: (LocalDate) -> String = { it.toString(ISODateTimeFormat.date()) }
): MedicalConditionClient {

    /**
     * Retrieve the patient's profile metadata
     * Add the new medical condition to existing list of conditions
     * Persist updated list, meanwhile, make sure patient hasn't changed profile since request
     * (a 409 conflict is retried while retries remain)
     */
    internal fun addMedicationCondition(patientId: String, condition: MedicalCondition, retriesRemaining: Int): Single<ApiResult> =
        patientProfileService.readMedicalData(patientId)
            .flatMap { readResult ->
                readResult.response()?.body()?.let { profileMetadata ->
                    val existingConditions = profileMetadata.profile.patientMedicalInformation.medicalConditions ?: emptyList()
                    // A null conditions list counts as empty. Duplicates are not filtered, so the
                    // same condition can be stored twice. A read with no body gives FAILURE.
                    patientProfileService.writeMedicalData(
                            patientId = patientId,
                            version = profileMetadata.version,
                            profile = Profile(
                                    patientMedicalInformation = MedicalInformation(
                                            medicalConditions = existingConditions.plus(condition)
                                    )
                            )
                    ).flatMap { writeResult ->
                        when {
                            writeResult.response()?.isSuccessful == true -> Single.just(ApiResult.SUCCESS)
                            // Only a 409 is retried, and only while retries remain. With
                            // maxRetries 2 there are at most three writes. A third 409 gives
                            // FAILURE, as does any other code or a null response.
                            writeResult.response()?.code() == 409 && retriesRemaining > 0 -> addMedicationCondition(patientId, condition, retriesRemaining - 1)
                            else -> Single.just(ApiResult.FAILURE)
                        }
                    }
                } ?: Single.just(ApiResult.FAILURE)
            }

    /**
     * Converts the date with [dateConverter] before adding the condition
     */
    override fun addMedicalCondition(patientId: String, condition: String, date: LocalDate , maxRetries: Int): Single<ApiResult> =
        dateConverter(date)
            .run { addMedicationCondition(patientId, MedicalCondition(text = condition, date = this), maxRetries) }
}
