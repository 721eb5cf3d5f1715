package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.service.ConditionsResponseMapper

import io.reactivex.Observable
import io.reactivex.functions.Function

class ConditionsQueryFunction(
  private val interactor: ConditionSearchKeyboardInteractor
) : Function<String, Observable<Any>> {
  override fun apply(query: String): Observable<Any> {
    // Issues one getConditions request per query and maps its response before converting it to an
    // Observable.
    return interactor.medicalHistoryService.apiTarget.getConditions(query)
      .map(ConditionsResponseMapper)
      .toObservable()
  }
}
