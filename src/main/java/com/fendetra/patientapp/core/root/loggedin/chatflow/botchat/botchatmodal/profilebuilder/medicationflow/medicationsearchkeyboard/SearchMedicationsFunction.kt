/*
 * Runs a medication search through the interactor's service for each text and returns the found
 * items as an Observable, so it fits a flatMap-style step.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.fendetra.patientapp.core.service.GetMedicationNamesSuccess
import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Searches medications for the given text; a failed lookup yields an empty list.
 */
internal class SearchMedicationsFunction(
  private val interactor: MedicationSearchKeyboardInteractor
) : Function<String, Observable<List<MedicationItem>>> {
  override fun apply(searchText: String): Observable<List<MedicationItem>> {
    // toObservable converts the service's result to an Observable to match this Function's return
    // type.
    return interactor.medicationSearchService
      .getMedicationItems(searchText)
      .map { (it as? GetMedicationNamesSuccess)?.medications ?: emptyList() }
      .toObservable()
  }
}
