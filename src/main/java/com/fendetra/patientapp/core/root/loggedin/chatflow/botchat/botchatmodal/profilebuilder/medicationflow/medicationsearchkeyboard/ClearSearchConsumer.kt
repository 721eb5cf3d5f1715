/*
 * Clears the search through the interactor's presenter each time a Unit event arrives, ignoring
 * the value itself.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Consumer

internal class ClearSearchConsumer(
  private val interactor: MedicationSearchKeyboardInteractor,
) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    interactor.presenter.clearSearch()
  }
}
