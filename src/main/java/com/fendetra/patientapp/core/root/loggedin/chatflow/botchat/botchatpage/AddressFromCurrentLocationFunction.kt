package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.service.PatientStateAnswer

import io.reactivex.Observable
import io.reactivex.functions.Function

class AddressFromCurrentLocationFunction constructor(
  private val interactor: BotChatPageInteractor
) : Function<PatientStateAnswer, Observable<CurrentLocation>> {
  /**
   * The answer is ignored; each emission starts a new current-location address lookup.
   */
  override fun apply(answer: PatientStateAnswer): Observable<CurrentLocation> =
    interactor.locationService.addressFromCurrentLocation()
}
