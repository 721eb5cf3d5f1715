/*
 * Rx consumer that, on each Unit event, has the presenter empty its input field through
 * clearDosage.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class ClearDosageConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.presenter.clearDosage()
    }
}
