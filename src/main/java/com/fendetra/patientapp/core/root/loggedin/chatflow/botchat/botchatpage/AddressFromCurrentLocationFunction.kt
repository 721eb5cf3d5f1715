/*
 * Maps a patient state answer to a lookup of the current location's address through the
 * interactor's location service.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.service.Geolocation
import com.fendetra.patientapp.core.service.PatientStateAnswer
import com.google.common.base.Optional

import io.reactivex.Observable
import io.reactivex.functions.Function

class AddressFromCurrentLocationFunction constructor(
  private val interactor: BotChatPageInteractor
) : Function<PatientStateAnswer, Observable<Optional<Geolocation>>> {
  /**
   * The answer itself is ignored and only triggers the lookup, whose Optional result may be
   * absent.
   */
  override fun apply(answer: PatientStateAnswer): Observable<Optional<Geolocation>> =
    interactor.locationService.addressFromCurrentLocation()
}
