/*
 * Turns each search query into a condition lookup on the interactor's medical history service,
 * then converts the raw reply into a GetConditionsResponse with MedicalHistoryServiceMapper.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.service.GetConditionsResponse
import com.fendetra.patientapp.core.service.MedicalHistoryServiceMapper

import io.reactivex.Observable
import io.reactivex.functions.Function

class ConditionsQueryFunction(
  private val interactor: ConditionSearchKeyboardInteractor
) : Function<String, Observable<GetConditionsResponse>> {
  override fun apply(query: String): Observable<GetConditionsResponse> {
    // toObservable adapts the lookup to the Observable type that this Function must return.
    return interactor.medicalHistoryService.apiTarget.getConditions(query)
      .map(MedicalHistoryServiceMapper)
      .toObservable()
  }
}
