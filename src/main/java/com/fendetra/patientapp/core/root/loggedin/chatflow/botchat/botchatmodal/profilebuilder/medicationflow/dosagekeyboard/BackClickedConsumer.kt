/*
 * Forwards each back-button emission it receives to the interactor's listener as a backClicked
 * call, passing no data.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import io.reactivex.functions.Consumer

internal class BackClickedConsumer(private val interactor: DosageKeyboardInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.listener.backClicked()
    }
}
