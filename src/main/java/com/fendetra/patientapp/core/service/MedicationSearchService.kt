/*
 * Searches medications by query and maps the API result into a success holding MedicationItem
 * names and links, or a failure.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.redux.api.target.MedicationSearchApiTarget

import io.reactivex.Single

class MedicationSearchService(private val apiTarget: MedicationSearchApiTarget) {

    fun getMedicationItems(query: String): Single<GetMedicationNamesResponse> =
        apiTarget
            .searchMedications(query)
            .map<GetMedicationNamesResponse> { result ->
                if (result.isSuccess) {
                    // A missing body or medication list still counts as success, with an empty
                    // list.
                    val medications = result.response()?.body()?.medications
                        ?.map { medication -> MedicationItem(name = medication.name, link = medication.link) }
                    GetMedicationNamesSuccess(medications ?: emptyList())
                } else {
                    GetMedicationNamesFailure
                }
            }
}
