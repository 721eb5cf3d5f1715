/*
 * Shows the progress spinner through the interactor's presenter on each Unit event;
 * HideSpinnerConsumer reverses this by passing false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Consumer

internal class ShowSpinnerConsumer(
  private val interactor: MedicationSearchKeyboardInteractor,
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.presenter.setIsProgressSpinnerVisible(true)
  }
}
