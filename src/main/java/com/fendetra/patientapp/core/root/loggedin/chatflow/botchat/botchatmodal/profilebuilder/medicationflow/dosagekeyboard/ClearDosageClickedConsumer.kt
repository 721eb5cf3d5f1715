/*
 * Reacts to each clear-button emission by telling the interactor's presenter to clear the dosage
 * text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import io.reactivex.functions.Consumer

internal class ClearDosageClickedConsumer(private val interactor: DosageKeyboardInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.presenter.clearDosage()
    }
}
