/*
 * Hides the progress spinner through the interactor's presenter on each Unit event;
 * ShowSpinnerConsumer does the reverse by passing true.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Consumer

internal class HideSpinnerConsumer(
  private val interactor: MedicationSearchKeyboardInteractor,
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.presenter.setIsProgressSpinnerVisible(false)
  }
}
