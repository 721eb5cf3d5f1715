/*
 * Runs a medication search for a keyword through the interactor's allergies service and reduces
 * the response to its medication items. It then converts the result to an Observable, so it can be
 * used where an operator expects an observable per keyword.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SearchMedicationFunction(private val interactor: AllergySearchKeyboardInteractor) : Function<String, Observable<List<MedicationItem>>> {

    override fun apply(keyword: String): Observable<List<MedicationItem>> =
        interactor.allergiesService.medicationSearchService.getMedicationItems(keyword)
            .map(MedicationsFromResponse)
            .toObservable()
}
