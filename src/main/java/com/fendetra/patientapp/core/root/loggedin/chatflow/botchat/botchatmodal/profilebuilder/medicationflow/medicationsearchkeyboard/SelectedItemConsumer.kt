/*
 * Reports the chosen medication's name and link to the interactor's listener as a selection, once
 * for each emitted item.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.functions.Consumer

internal class SelectedItemConsumer(
  private val interactor: MedicationSearchKeyboardInteractor,
) : Consumer<MedicationItem> {
  override fun accept(medicationItem: MedicationItem) {
    val name = medicationItem.name
    val link = medicationItem.link

    // Unlike SelectedNameConsumer, which always passes a null link, this passes the item's own
    // link.
    interactor.listener.selected(name, link)
  }
}
