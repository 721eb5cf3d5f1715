/*
 * Passes each received dosage string, untrimmed, to the listener along with the interactor's
 * current medication name and link.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import io.reactivex.functions.Consumer

internal class DosageSubmitConsumer(private val interactor: DosageKeyboardInteractor) : Consumer<String> {
    override fun accept(s: String) {
        interactor.listener.dosageEntered(interactor.medicationName, interactor.medicationLink, s)
    }
}
