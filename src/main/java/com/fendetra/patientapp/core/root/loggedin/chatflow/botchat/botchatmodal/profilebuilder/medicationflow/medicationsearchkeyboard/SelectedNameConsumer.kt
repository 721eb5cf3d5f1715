/*
 * Reports a bare name string as a selection to the interactor's listener, with a null link because
 * only the name is known.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Consumer

internal class SelectedNameConsumer(
  private val interactor: MedicationSearchKeyboardInteractor,
) : Consumer<String> {
  override fun accept(name: String) {
    interactor.listener.selected(name, null)
  }
}
