/*
 * Maps a Retrofit Result carrying a MedicationListResponse to GetMedicationNamesResponse. A
 * successful result becomes a success holding one MedicationItem per medication; any other result
 * becomes GetMedicationNamesFailure.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.medications.MedicationListResponse
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

internal object MedicationSearchServiceMapper : Function<Result<MedicationListResponse>, GetMedicationNamesResponse> {
    override fun apply(t: Result<MedicationListResponse>): GetMedicationNamesResponse =
            if (t.isSuccess) {
                // Each medication keeps its name and link. A missing response, body or medications
                // list yields an empty success rather than a failure.
                val conditions = t.response()?.body()?.medications?.map { MedicationItem(it.name, it.link) }
                GetMedicationNamesSuccess(conditions.orEmpty())
            } else {
                GetMedicationNamesFailure
            }
}
