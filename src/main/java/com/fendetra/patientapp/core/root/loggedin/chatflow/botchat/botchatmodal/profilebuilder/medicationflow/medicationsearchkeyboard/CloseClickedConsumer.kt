/*
 * Passes each emitted Unit event to the interactor's listener as a close click, ignoring the value
 * itself.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Consumer

internal class CloseClickedConsumer(
  private val interactor: MedicationSearchKeyboardInteractor,
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.listener.closeClicked()
  }
}
