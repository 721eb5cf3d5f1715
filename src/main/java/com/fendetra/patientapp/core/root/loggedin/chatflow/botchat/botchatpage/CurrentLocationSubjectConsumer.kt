/*
 * Pushes a resolved current location into the interactor's currentLocationSubject. Absent results
 * are dropped, so subscribers only receive actual locations.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.service.Geolocation
import com.google.common.base.Optional

import io.reactivex.functions.Consumer

class CurrentLocationSubjectConsumer constructor(
  private val interactor: BotChatPageInteractor
) : Consumer<Optional<Geolocation>> {
  override fun accept(optional: Optional<Geolocation>) {
    if (optional.isPresent) {
      interactor.currentLocationSubject.onNext(optional.get())
    }
  }
}
