/*
 * Reports a chosen medication item to the interactor's listener, passing its name and its link as
 * the two arguments of selected.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.functions.Consumer

internal class SelectedMedicationConsumer(private val interactor: AllergySearchKeyboardInteractor) : Consumer<MedicationItem> {
    override fun accept(t: MedicationItem) = interactor.listener.selected(t.name, t.link)
}
